// Stand-in for Room's RoomTrackingLiveData: a LiveData that runs its query on the query executor while
// it is observed, and again each time the InvalidationTracker reports a write to one of its tables.
package room;

import androidx.lifecycle.LiveData;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackingLiveData<T> extends LiveData<T> {
    public final TimeRoomDatabase database;
    public final String[] tables;
    public final Callable<T> computeFunction;
    public final AtomicBoolean invalid = new AtomicBoolean(true);
    public final AtomicBoolean computing = new AtomicBoolean(false);
    public final AtomicBoolean registeredObserver = new AtomicBoolean(false);

    public TrackingLiveData(TimeRoomDatabase database, String[] tables, Callable<T> computeFunction) {
        this.database = database;
        this.tables = tables;
        this.computeFunction = computeFunction;
    }

    // The loop re-runs the query when an invalidation arrived while it was computing.
    private void refresh() {
        if (registeredObserver.compareAndSet(false, true)) {
            database.invalidationTracker.addObserver(this);
        }
        boolean computed;
        do {
            computed = false;
            if (computing.compareAndSet(false, true)) {
                try {
                    T value = null;
                    while (invalid.compareAndSet(true, false)) {
                        computed = true;
                        value = computeFunction.call();
                    }
                    if (computed) {
                        postValue(value);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data.", e);
                } finally {
                    computing.set(false);
                }
            }
        } while (computed && invalid.get());
    }

    @Override
    protected void onActive() {
        database.internalQueryExecutor.execute(this::refresh);
    }

    /**
     * Runs on the calling thread and always uses the query executor, where Room posts this step to
     * the main thread and picks the transaction executor for a query inside a transaction.
     */
    public void onInvalidated() {
        if (invalid.compareAndSet(false, true) && hasActiveObservers()) {
            database.internalQueryExecutor.execute(this::refresh);
        }
    }
}
