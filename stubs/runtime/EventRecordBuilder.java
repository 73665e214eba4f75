// Stand-in for Firebase transport's EventInternal.Builder.
package runtime;

import java.util.Map;

public final class EventRecordBuilder {
    private final String transportName;
    private final byte[] payload;
    private final Map<String, String> metadata;

    EventRecordBuilder(String transportName, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = metadata;
    }

    public EventRecordBuilder addMetadata(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    /**
     * Checks no required field, where EventInternal's builder throws when one is unset.
     */
    public EventRecord build() {
        return new EventRecord(transportName, payload, metadata);
    }
}
