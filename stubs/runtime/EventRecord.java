// Stand-in for Firebase transport's EventInternal: a stored event with its metadata.
package runtime;

import java.util.HashMap;
import java.util.Map;

public final class EventRecord {
    public final String transportName;
    public final byte[] payload;
    public final Map<String, String> metadata;

    /**
     * Keeps no timestamps, code or encoding, which EventInternal carries.
     */
    public EventRecord(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = metadata;
    }

    public EventRecordBuilder toBuilder() {
        return new EventRecordBuilder(transportName, payload, new HashMap<>(metadata));
    }
}
