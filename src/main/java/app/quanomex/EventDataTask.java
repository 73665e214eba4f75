/*
 * Bundles several small callbacks into one object whose behaviour depends on which interface
 * method is called and, for provide and runTask, on kind. provide either builds a VersionEntry
 * that pairs the owner string with a value read from the Android Context, or runs a ComponentSpec
 * factory inside a trace section. In the first case the TypedHandler kind held in extra chooses
 * which value is read. apply loads one batch of stored events for a TransportTarget, tops it up
 * from the other priorities and attaches each event's metadata rows. runTask either deletes event
 * rows by id through the UploadScheduler's store or records dropped-event counts in its metrics
 * store.
 */
package app.quanomex;

import runtime.ComponentLookup;
import runtime.EventRecord;
import runtime.EventRecordBuilder;
import runtime.TransportTarget;

import scheduling.UploadScheduler;

import persistence.EventDatabase;
import persistence.GuardedSection;
import persistence.Metadata;
import persistence.StoreConfig;
import persistence.StoredEvent;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentSpec;
import components.InstanceFactory;

import functional.DbFunction;

import handlers.TypedHandler;

import metrics.DropReason;

import providers.LazyProvider;
import providers.ProviderHandler;

import transport.EventPriority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class EventDataTask implements InstanceFactory, DbFunction, GuardedSection, ProviderHandler {

    /**
     * Chooses the branch in provide and runTask; handle and apply do not read it.
     */
    public final int kind;
    /**
     * Its expected type depends on the method called: a ProviderHandler for handle, a String in
     * provide, an EventDatabase in apply and an UploadScheduler in runTask.
     */
    public final Object owner;
    public final Object extra;

    /**
     * The casts of owner and extra are unchecked, so an object built with the wrong types fails
     * with ClassCastException only when the matching method runs.
     */
    public EventDataTask(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Gives the provider to owner first and then to extra; both must be ProviderHandler instances.
     */
    @Override
    public void handle(LazyProvider provider) {
        ((ProviderHandler)this.owner).handle(provider);
        ((ProviderHandler)this.extra).handle(provider);
    }

    @Override
    public Object provide(ComponentLookup container) {

        switch (this.kind) {
            case 0:
                Context context = ((Context) container.get(Context.class));
                // Stays "" when the chosen branch finds nothing, so the VersionEntry never
                // receives a null value.
                String version = "";
                int handlerKind = ((TypedHandler)this.extra).kind;
                switch (handlerKind) {
                    case 14:
                        ApplicationInfo info = context.getApplicationInfo();
                        if (info != null) {
                            version = String.valueOf(info.targetSdkVersion);
                        }
                        break;
                    case 15:
                        ApplicationInfo minInfo = context.getApplicationInfo();
                        // ApplicationInfo.minSdkVersion exists only from API 24 (N), so older
                        // devices report "".
                        if (minInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            version = String.valueOf(minInfo.minSdkVersion);
                        }
                        break;
                    // Checks run in order and the first match wins, so a device reporting both
                    // television and watch features is reported as "tv". Automotive is tested only
                    // from API 23 and embedded only from API 26; a phone matches none and yields
                    // "".
                    case 16:
                        int sdk = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version= "tv";
                        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            version= "watch";
                        } else if (sdk >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            version = "auto";
                        } else if (sdk >= Build.VERSION_CODES.O && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            version = "embedded";
                        }
                        break;
                    default:
                        // Any other handler kind reports the installer package name passed through
                        // FirebaseCommonRegistrar.safeValue. No installer gives "".
                        PackageManager packageManager = context.getPackageManager();
                        String name = packageManager.getInstallerPackageName(context.getPackageName());
                        if (name != null) {
                            version = FirebaseCommonRegistrar.safeValue(name);
                        }
                }
                // owner is the entry's key and version the value worked out above.
                return new VersionEntry((String) this.owner, version);
            default:

                String tag = (String) this.owner;
                ComponentSpec component = (ComponentSpec) this.extra;
                // endSection sits in finally so the trace section opened here is closed even when
                // the factory throws.
                try {
                    Trace.beginSection(tag);
                    return component.factory.provide(container);
                } finally {
                    Trace.endSection();
                }

        }
    }

    @Override
    public Object apply(Object object) {
        SQLiteDatabase db = (SQLiteDatabase) object;
        EventDatabase store = ((EventDatabase) this.owner);
        StoreConfig limits = store.config;
        int batchSize = limits.loadBatchSize;
        TransportTarget request = (TransportTarget) this.extra;
        // First takes up to loadBatchSize events that have the requested priority.
        ArrayList list = store.loadEvents(db, request, batchSize);
        // Fill the remaining batch with events of the other priorities.
        for (EventPriority priority : EventPriority.values()) {
            // With loadBatchSize 200 and 150 events already loaded, the next priority in
            // EventPriority.values() order is asked for at most 50. The loop stops as soon as the
            // batch is full, so later priorities may get no share.
            if (priority != request.priority) {
                int remaining = limits.loadBatchSize - list.size();
                if (remaining <= 0) {
                    break;
                }
                list.addAll(store.loadEvents(db, request.withPriority(priority), remaining));
            }
        }
        HashMap metadataByEvent = new HashMap();
        // Turns the loaded ids into a filter; ids 3, 7 and 9 give "event_id IN (3,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < list.size(); i++) {
            sb.append(((StoredEvent) list.get(i)).id);
            if (i < list.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups metadata rows by event id, so one query serves the whole batch instead of
                // one query per event.
                Set set = (Set) metadataByEvent.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    metadataByEvent.put(eventId, set);
                }
                set.add(new Metadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closed in finally so a failing read does not leak the cursor.
            cursor.close();
        }
        // Events that have metadata are replaced in place through ListIterator.set, keeping the
        // batch order. Events without metadata stay exactly as loaded.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            StoredEvent event = (StoredEvent) iterator.next();
            if (metadataByEvent.containsKey(event.id)) {
                EventRecordBuilder builder = event.event.toBuilder();
                long eventId = event.id;
                for (Metadata metadata : (Set<Metadata>) metadataByEvent.get(eventId)) {
                    builder.addMetadata(metadata.name, metadata.value);
                }
                EventRecord record = builder.build();
                // Keeps the id and context of the stored event; only the record gains the
                // metadata.
                StoredEvent newEvent = new StoredEvent(eventId, event.context, record);
                iterator.set(newEvent);
            }
        }
        return list;
    }

    @Override
    public Object runTask() {
        switch (this.kind) {
            case 1:
                EventDatabase store = ((UploadScheduler) this.owner).eventStore;
                Iterable list = (Iterable) this.extra;
                // An empty id collection skips the statement entirely, so no DELETE is built for
                // it.
                if (list.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventDatabase.toIdList(list);
                    store.getDb().compileStatement(sql).execute();
                }
                return null;
            default:
                UploadScheduler uploader = ((UploadScheduler) this.owner);
                HashMap hashMap = (HashMap) this.extra;
                // Each entry maps a string key to an Integer count, and each count is recorded
                // once as dropped for that key with the invalid-payload reason.
                for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                    uploader.metricsStore.recordDropped((long) ((Integer) entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }
}
