/*
 * Tests EventDataTask, whose int argument picks what it does. Kind 2 loads a batch of stored
 * events for a transport target, kind 1 deletes stored events through an UploadScheduler, kind 0
 * with a map adds dropped counts, and kind 0 with a TypedHandler reads a version string from the
 * application. JUnit builds a new instance per test method, so each test gets its own store and
 * closes it afterwards; the memoizing suppliers are tested here as well.
 */
package app.quanomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.util.memo.MemoizingSupplier;
import app.util.memo.SafeMemoizingSupplier;
import com.google.common.base.Supplier;
import handlers.TypedHandler;
import persistence.EventDatabase;
import persistence.StoreConfig;
import persistence.StoredEvent;
import runtime.TransportTarget;
import scheduling.UploadScheduler;
import transport.EventPriority;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventDataTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * db is the store's own database, so rows inserted with raw SQL below are the rows the tasks
     * read.
     */
    private final EventDatabase store = new EventDatabase(app, null, new StoreConfig(3));
    private final SQLiteDatabase db = store.getDb();

    @After
    public void closeStore() {
        store.close();
    }

    /**
     * Stores the priority as the enum ordinal and returns the new row id, which the tests compare
     * with StoredEvent.id.
     */
    private long event(EventPriority priority) {
        ContentValues values = new ContentValues();
        values.put("backend_name", "cct");
        values.put("priority", priority.ordinal());
        values.put("transport_name", "log");
        values.put("payload", new byte[]{1});
        return db.insert("events", null, values);
    }

    private List<StoredEvent> load(EventPriority priority) {
        return (List<StoredEvent>) new EventDataTask(store, 2, new TransportTarget("cct", priority)).apply(db);
    }

    /**
     * The lambda ignores its argument and always yields the test application, whose application
     * info and package manager the version test changes.
     */
    private String version(int handlerKind) {
        return ((VersionEntry) new EventDataTask("lib", 0, new TypedHandler(handlerKind)).provide(c -> app)).version;
    }

    @Test
    public void batchTakesRequestedPriorityFirstThenFillsInEnumOrderWithMetadata() {
        // The inserted ids follow this order: VERY_LOW, DEFAULT, HIGHEST, DEFAULT.
        event(EventPriority.VERY_LOW);
        long firstDefault = event(EventPriority.DEFAULT);
        long highest = event(EventPriority.HIGHEST);
        long secondDefault = event(EventPriority.DEFAULT);
        ContentValues meta = new ContentValues();
        meta.put("event_id", highest);
        meta.put("name", "sdk");
        meta.put("value", "35");
        db.insert("event_metadata", null, meta);

        List<StoredEvent> batch = load(EventPriority.HIGHEST);

        // The requested HIGHEST row comes first, then the two DEFAULT rows in insertion order.
        assertEquals(Arrays.asList(highest, firstDefault, secondDefault),
                Arrays.asList(batch.get(0).id, batch.get(1).id, batch.get(2).id));
        // Four rows are stored but three come back, and the VERY_LOW row is the one left out.
        assertEquals(3, batch.size());
        // The metadata row is tied by event_id to the HIGHEST event only, so the DEFAULT event's
        // map is empty.
        assertEquals("35", batch.get(0).event.metadata.get("sdk"));
        assertEquals(EventPriority.HIGHEST, batch.get(0).context.priority);
        assertEquals(EventPriority.DEFAULT, batch.get(1).context.priority);
        assertTrue(batch.get(1).event.metadata.isEmpty());
    }

    @Test
    public void deletesGivenEventsById() {
        event(EventPriority.DEFAULT);
        long kept = event(EventPriority.DEFAULT);
        UploadScheduler scheduler = new UploadScheduler(store, store);

        // Deletes only the first DEFAULT row. The second call, with an empty list, must delete
        // nothing.
        new EventDataTask(scheduler, 1, load(EventPriority.DEFAULT).subList(0, 1)).runTask();
        new EventDataTask(scheduler, 1, Collections.emptyList()).runTask();

        assertEquals(kept, load(EventPriority.DEFAULT).get(0).id);
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events"));
    }

    @Test
    public void droppedCountsAddUpPerLogSource() {
        HashMap<String, Integer> counts = new HashMap<>();
        counts.put("log", 2);
        UploadScheduler scheduler = new UploadScheduler(store, store);

        // Applying the same map twice adds up: 2 + 2 gives 4 rather than overwriting to 2.
        new EventDataTask(scheduler, 0, counts).runTask();
        new EventDataTask(scheduler, 0, counts).runTask();

        assertEquals(4, DatabaseUtils.longForQuery(db,
                "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ?", new String[]{"log"}));
    }

    @Test
    public void versionKindsAndInstallerName() {
        app.getApplicationInfo().targetSdkVersion = 33;
        app.getApplicationInfo().minSdkVersion = 21;
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());

        // Kinds 14 and 15 give the target and minimum SDK as decimal strings. Kind 16 with no
        // device-type feature and kind 1 with no installer both give the empty string.
        assertEquals("33", version(14));
        assertEquals("21", version(15));
        assertEquals("", version(16));
        assertEquals("", version(1));
        packageManager.setSystemFeature("android.hardware.type.automotive", true);
        packageManager.setSystemFeature("android.hardware.type.watch", true);
        // With both features set the answer is watch, so watch is checked before automotive.
        assertEquals("watch", version(16));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "my store/beta");
        // The space and the slash in the installer name become underscores.
        assertEquals("my_store_beta", version(1));
    }

    @Test
    public void memoizingSuppliersCallTheirDelegateOnce() {
        int[] calls = {0};
        Supplier delegate = () -> ++calls[0];
        MemoizingSupplier memoizing = new MemoizingSupplier(delegate);
        SafeMemoizingSupplier safe = new SafeMemoizingSupplier();
        safe.delegate = delegate;

        assertEquals(1, memoizing.get());
        assertEquals(1, memoizing.get());
        // The safe supplier's first call is the delegate's second call overall, so it returns 2
        // and keeps returning 2.
        assertEquals(2, safe.get());
        assertEquals(2, safe.get());
        assertEquals(2, calls[0]);
        // After its first call the safe supplier drops its delegate, and toString then shows the
        // cached value instead.
        assertNull(safe.delegate);
        assertEquals("Suppliers.memoize(<supplier that returned 2>)", safe.toString());
    }
}
