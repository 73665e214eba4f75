// Stand-in for Firebase transport's Uploader: holds the event store and the client metrics store.
package scheduling;

import persistence.EventDatabase;

public final class UploadScheduler {
    public final EventDatabase eventStore;
    public final EventDatabase metricsStore;

    public UploadScheduler(EventDatabase eventStore, EventDatabase metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
