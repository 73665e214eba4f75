// Stand-in for Firebase transport's Transport: schedule encodes the event's payload and stores it,
// with the transport name, the backend and the event's priority, in the events table.
package transport;

import android.content.ContentValues;

import callbacks.CallbackAdapter;
import handlers.TypedHandler;
import persistence.EventDatabase;
import runtime.TransportTarget;

public final class EventSender {
    private final String name;
    private final CallbackAdapter encoder;
    private final TransportTarget target;
    private final EventDatabase store;

    public EventSender(String name, CallbackAdapter encoder, TransportTarget target, EventDatabase store) {
        this.name = name;
        this.encoder = encoder;
        this.target = target;
        this.store = store;
    }

    public void schedule(TransportEvent event, TypedHandler callback) {
        ContentValues values = new ContentValues();
        values.put("backend_name", target.backendName);
        values.put("priority", event.priority.ordinal());
        values.put("transport_name", name);
        values.put("payload", encoder.encode(event.payload));
        // The callback is never called; Transport's schedule reports success or failure to it once
        // the event is handled.
        store.getDb().insert("events", null, values);
    }
}
