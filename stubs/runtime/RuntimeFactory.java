// Stand-in for Firebase transport's TransportFactoryImpl: gives senders that store events for the
// factory's backend in the event store.
package runtime;

import callbacks.CallbackAdapter;
import persistence.EventDatabase;
import transport.EncodingName;
import transport.EventSender;
import transport.TransportSource;

public class RuntimeFactory implements TransportSource {
    private final TransportTarget target;
    private final EventDatabase store;

    public RuntimeFactory(TransportTarget target, EventDatabase store) {
        this.target = target;
        this.store = store;
    }

    public EventSender getSender(String name, EncodingName encoding, CallbackAdapter encoder) {
        // The encoding is ignored; TransportFactoryImpl throws for an encoding its backend does
        // not support.
        return new EventSender(name, encoder, target, store);
    }
}
