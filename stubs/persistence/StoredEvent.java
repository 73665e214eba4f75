// Stand-in for Firebase transport's PersistedEvent: an event with its row id and transport context.
package persistence;

import runtime.EventRecord;
import runtime.TransportTarget;

public final class StoredEvent {
    public final long id;
    public final TransportTarget context;
    public final EventRecord event;

    public StoredEvent(long id, TransportTarget context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
