/*
 * Adapts many unrelated interfaces through one class: window insets, task completion, content
 * info, billing, data store, client connection and a LiveData observer. The constructor fixes kind
 * and stores in value the object that each called method casts to the type it needs. A method
 * called on a wrapper whose value has another type fails with ClassCastException, so every caller
 * must pair methods with the matching constructor. Kind 10 wraps a finished ContentInfo and kind 9
 * its builder, whose build produces a new kind 10 wrapper. The static methods create and check the
 * times_table and time_studies_table schema, onCreate and onOpen call them without reading value,
 * and further static helpers adapt EdgeEffect pulls to the API level.
 */
package app.quanomex;

import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;

import billing.BillingResult;
import billing.BillingResultListener;

import sessions.SessionEvent;

import viewcompat.ContentPayload;
import viewcompat.ContentPayloadBuilder;
import viewcompat.ContentPayloadSource;

import store.PersistentStore;
import store.StoreContext;
import store.StoreHandle;
import store.StoreReader;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.connection.ResultCallback;
import app.connection.StateCallback;

import callbacks.CallbackAdapter;

import client.BaseClient;
import client.ConnectionCallbacks;
import client.ConnectionFailedListener;
import client.ServiceBindingCallbacks;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;
import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.AboutActivity;

import common.ConnectionOutcome;

import content.ContentInfoHelper;

import continuations.SuspendedCall;

import kotlin.coroutines.Continuation;

import edge.EdgeEffectApi21;
import edge.EdgeEffectApi31;

import flow.DataFlow;

import handlers.TypedHandler;

import inputcontent.InputContentImpl;

import legacy.ContentHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import providers.LazyProvider;

import kotlin.ResultKt;

import runtime.RuntimeFactory;

import schema.SchemaColumn;
import schema.SchemaForeignKey;
import schema.SchemaIndex;
import schema.TableSchema;

import sqlite.SupportDatabase;

import tasks.CompletionListener;
import tasks.TaskImpl;

import transform.TransformAction;

import transport.EncodingName;
import transport.EventPriority;
import transport.TransportEvent;
import transport.TransportSource;

import validation.ValidationOutcome;

public class TypedWrapper implements OnApplyWindowInsetsListener, CompletionListener, ContentPayloadBuilder, ContentPayloadSource, BillingResultListener, StoreHandle, ServiceBindingCallbacks, ConnectionCallbacks, ConnectionFailedListener, StoreReader, Observer {

    public static volatile TypedWrapper instance;

    // Selects which of the wrapped behaviours this instance provides.
    public final int kind;
    /**
     * The wrapped object; each method casts it to the one type it works with, such as ContentInfo,
     * ContentInfo.Builder, PersistentStore, DialogFragment or CoordinatorLayout.
     */
    public Object value;
    // The insets last applied to the CoordinatorLayout, and whether they leave a top inset to draw.
    public WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    /**
     * Stores any object as value; the chosen mode decides which methods may later be called on it.
     */
    public TypedWrapper(int mode, Object initialValue) {
        this.kind = mode;
        this.value = initialValue;
    }

    /**
     * Mode 13 builds a node provider for API 26 and up or the base one for older versions, handing
     * it this wrapper. findFocus and createAccessibilityNodeInfo here answer null and
     * performAction answers false. Any other mode holds an empty HashSet that getUnmodifiableSet
     * exposes.
     */
    public TypedWrapper(int mode) {
        this.kind = mode;
        switch (mode) {
            case 13:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.value = new NodeProviderApi26(this);
                } else {
                    this.value = new NodeProviderBase(this);
                }
                break;
            default:
                this.value = new HashSet();
        }
    }

    /**
     * Kind 14 uses InputContentImpl from API 25 (N_MR1) and ContentHolder on older versions.
     */
    public TypedWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 14;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.value = new InputContentImpl(contentUri, description, linkUri);
        } else {
            this.value = new ContentHolder(contentUri, description, linkUri, 6);
        }
    }

    public TypedWrapper(ContentInfo contentInfo) {
        this.kind = 10;
        // A null ContentInfo is rejected at construction, so later getClip, getFlags and
        // getSource calls cannot meet null.
        Objects.requireNonNull(contentInfo);
        this.value = contentInfo;
    }

    /**
     * Kind 9 holds a ContentInfo.Builder, which setExtras, setLinkUri, setSource and build all
     * work on.
     */
    public TypedWrapper(ClipData clip, int source) {
        this.kind = 9;
        this.value = ContentInfoHelper.newBuilder(clip, source);
    }

    public TypedWrapper(Application app) {
        this.kind = 18;
        // Kind 18 holds the DAO taken from the database singleton for this Application.
        this.value = TimeRoomDatabase.getInstance(app).getQuanoMexDao();
    }

    /**
     * Leaves value null and does not store the flag, so any method that reads value fails on such
     * a wrapper.
     */
    public TypedWrapper(int mode, boolean initialized) {
        this.kind = mode;
    }

    /**
     * Mode 16 wraps an EdgeEffect. Any other mode reads the manifest meta-data. A missing bundle
     * becomes Bundle.EMPTY, so getSessionsEnabled never sees null.
     */
    public TypedWrapper(Context context, int mode) {
        // getApplicationInfo declares the checked NameNotFoundException; rethrowUnchecked lets it
        // pass out of this constructor unchanged without a throws clause.
        try {
            this.kind = mode;
            switch (mode) {
                case 16:
                    this.value = new EdgeEffect(context);
                    break;
                default:
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = applicationInfo.metaData;
                    this.value = bundle == null ? Bundle.EMPTY : bundle;
                    break;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public TypedWrapper(Function1 function) {
        this.kind = 22;
        // The cast needs a Kotlin Lambda subclass; a plain Function1 implementation throws
        // ClassCastException here, at construction.
        this.value = (Lambda) function;
    }

    public Set getUnmodifiableSet() {
        Set unmodifiableSet;
        // Locks the set while wrapping it. The result is a read-only view, not a copy, so later
        // additions to the set show through it.
        synchronized (((HashSet) this.value)) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.value);
        }
        return unmodifiableSet;
    }

    public static float getEdgeDistance(EdgeEffect edge) {
        // EdgeEffect reports its distance only from API 31 (S); older versions always report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.getDistance(edge);
        }
        return 0.0f;
    }

    /**
     * From API 31 the platform returns the distance it actually consumed. Older versions pull and
     * then report the full request, so pullDistance 0.3 on API 30 returns 0.3.
     */
    public static float pullEdge(EdgeEffect edge, float pullDistance, float deltaDistance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.onPullDistance(edge, pullDistance, deltaDistance);
        }
        EdgeEffectApi21.onPull(edge, pullDistance, deltaDistance);
        return pullDistance;
    }

    public Boolean getSessionsEnabled() {
        Bundle bundle = (Bundle) this.value;
        // Absence gives null rather than false, so a caller can tell an unset flag from one set to
        // false.
        if (bundle.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    public void transmitSessionData(SessionEvent sessionData) {
        // value must be a LazyProvider that yields the transport. The event is sent as JSON at
        // DEFAULT priority, with CallbackAdapter kind 2 bound to this wrapper as the encoder.
        TransportSource transport = (TransportSource) ((LazyProvider) this.value).get();
        EncodingName jsonEncoding = new EncodingName("json");
        CallbackAdapter encoder = new CallbackAdapter(2, this);
        RuntimeFactory transportFactory = (RuntimeFactory) transport;
        transportFactory.getSender("FIREBASE_APPQUALITY_SESSION", jsonEncoding, encoder)
                .schedule(new TransportEvent(sessionData, EventPriority.DEFAULT), new TypedHandler(1));
    }

    /**
     * Checks times_table first and returns at the first table whose schema differs, with expected
     * and found text. In each column entry the boolean matches NOT NULL in createTables, and only
     * timeId and quanoMexId carry 1 in the fourth argument, matching their PRIMARY KEY.
     */
    public static ValidationOutcome validateTimeTables(SupportDatabase db) {

        HashMap<String, SchemaColumn> timesColumns = new HashMap<>(48);

        timesColumns.put("timeId", new SchemaColumn("timeId", "INTEGER", true, 1, null, 1));
        timesColumns.put("quanoMexOwnerId", new SchemaColumn("quanoMexOwnerId", "INTEGER", true, 0, null, 1));
        timesColumns.put("id_row", new SchemaColumn("id_row", "INTEGER", true, 0, null, 1));
        timesColumns.put("lgTotalTime", new SchemaColumn("lgTotalTime", "INTEGER", true, 0, null, 1));
        timesColumns.put("lgLapTime", new SchemaColumn("lgLapTime", "INTEGER", true, 0, null, 1));
        timesColumns.put("flIM", new SchemaColumn("flIM", "REAL", true, 0, null, 1));
        timesColumns.put("flLapIM", new SchemaColumn("flLapIM", "REAL", true, 0, null, 1));
        timesColumns.put("flTMU", new SchemaColumn("flTMU", "REAL", true, 0, null, 1));
        timesColumns.put("flLapTMU", new SchemaColumn("flLapTMU", "REAL", true, 0, null, 1));
        timesColumns.put("inHM", new SchemaColumn("inHM", "INTEGER", true, 0, null, 1));
        timesColumns.put("inLapHM", new SchemaColumn("inLapHM", "INTEGER", true, 0, null, 1));
        timesColumns.put("dbDM", new SchemaColumn("dbDM", "REAL", true, 0, null, 1));
        timesColumns.put("dbLapDM", new SchemaColumn("dbLapDM", "REAL", true, 0, null, 1));
        timesColumns.put("inSC", new SchemaColumn("inSC", "INTEGER", true, 0, null, 1));
        timesColumns.put("inLapSC", new SchemaColumn("inLapSC", "INTEGER", true, 0, null, 1));
        timesColumns.put("StartTime", new SchemaColumn("StartTime", "INTEGER", true, 0, null, 1));
        timesColumns.put("note", new SchemaColumn("note", "TEXT", false, 0, null, 1));
        timesColumns.put("StartTimeStr", new SchemaColumn("StartTimeStr", "TEXT", false, 0, null, 1));
        timesColumns.put("mean", new SchemaColumn("mean", "TEXT", false, 0, null, 1));
        timesColumns.put("median", new SchemaColumn("median", "TEXT", false, 0, null, 1));
        timesColumns.put("min", new SchemaColumn("min", "TEXT", false, 0, null, 1));
        timesColumns.put("max", new SchemaColumn("max", "TEXT", false, 0, null, 1));
        timesColumns.put("staDev", new SchemaColumn("staDev", "TEXT", false, 0, null, 1));
        timesColumns.put("meanIM", new SchemaColumn("meanIM", "TEXT", false, 0, null, 1));
        timesColumns.put("medianIM", new SchemaColumn("medianIM", "TEXT", false, 0, null, 1));
        timesColumns.put("minIM", new SchemaColumn("minIM", "TEXT", false, 0, null, 1));
        timesColumns.put("maxIM", new SchemaColumn("maxIM", "TEXT", false, 0, null, 1));
        timesColumns.put("staDevIM", new SchemaColumn("staDevIM", "TEXT", false, 0, null, 1));
        timesColumns.put("meanTMU", new SchemaColumn("meanTMU", "TEXT", false, 0, null, 1));
        timesColumns.put("medianTMU", new SchemaColumn("medianTMU", "TEXT", false, 0, null, 1));
        timesColumns.put("minTMU", new SchemaColumn("minTMU", "TEXT", false, 0, null, 1));
        timesColumns.put("maxTMU", new SchemaColumn("maxTMU", "TEXT", false, 0, null, 1));
        timesColumns.put("staDevTMU", new SchemaColumn("staDevTMU", "TEXT", false, 0, null, 1));
        timesColumns.put("meanHM", new SchemaColumn("meanHM", "TEXT", false, 0, null, 1));
        timesColumns.put("medianHM", new SchemaColumn("medianHM", "TEXT", false, 0, null, 1));
        timesColumns.put("minHM", new SchemaColumn("minHM", "TEXT", false, 0, null, 1));
        timesColumns.put("maxHM", new SchemaColumn("maxHM", "TEXT", false, 0, null, 1));
        timesColumns.put("staDevHM", new SchemaColumn("staDevHM", "TEXT", false, 0, null, 1));
        timesColumns.put("meanDM", new SchemaColumn("meanDM", "TEXT", false, 0, null, 1));
        timesColumns.put("medianDM", new SchemaColumn("medianDM", "TEXT", false, 0, null, 1));
        timesColumns.put("minDM", new SchemaColumn("minDM", "TEXT", false, 0, null, 1));
        timesColumns.put("maxDM", new SchemaColumn("maxDM", "TEXT", false, 0, null, 1));
        timesColumns.put("staDevDM", new SchemaColumn("staDevDM", "TEXT", false, 0, null, 1));
        timesColumns.put("meanSC", new SchemaColumn("meanSC", "TEXT", false, 0, null, 1));
        timesColumns.put("medianSC", new SchemaColumn("medianSC", "TEXT", false, 0, null, 1));
        timesColumns.put("minSC", new SchemaColumn("minSC", "TEXT", false, 0, null, 1));
        timesColumns.put("maxSC", new SchemaColumn("maxSC", "TEXT", false, 0, null, 1));
        timesColumns.put("staDevSC", new SchemaColumn("staDevSC", "TEXT", false, 0, null, 1));
        HashSet<SchemaForeignKey> timesForeignKeys = new HashSet<SchemaForeignKey>(1);
        // Links quanoMexOwnerId to quanoMexId with ON DELETE CASCADE and ON UPDATE NO ACTION, the
        // same clause createTables writes.
        timesForeignKeys.add(new SchemaForeignKey("time_studies_table", "CASCADE", "NO ACTION", Arrays.asList("quanoMexOwnerId"), Arrays.asList("quanoMexId")));
        HashSet timesIndices = new HashSet(1);
        // Non-unique, ascending index, matching the plain CREATE INDEX in createTables.
        timesIndices.add(new SchemaIndex("index_times_table_quanoMexOwnerId", false, Arrays.asList("quanoMexOwnerId"), Arrays.asList("ASC")));
        TableSchema expectedTimes = new TableSchema("times_table", timesColumns, timesForeignKeys, timesIndices);
        // Reads the live table definition, and the check passes only when TableSchema.equals finds
        // it equal to the expected one built above.
        TableSchema foundTimes = TableSchema.read(db, "times_table");
        if (!expectedTimes.equals(foundTimes)) {
            // The message names the table and its model class followed by both schemas; onOpen
            // turns this invalid outcome into an IllegalStateException.
            return new ValidationOutcome("times_table(com.meldatia.zeitstudie_stoppuhr.data.model.TimeData).\n Expected:\n" + expectedTimes + "\n Found:\n" + foundTimes, false);
        }
        HashMap<String, SchemaColumn> studiesColumns = new HashMap<>(3);
        studiesColumns.put("quanoMexId", new SchemaColumn("quanoMexId", "INTEGER", true, 1, null, 1));
        studiesColumns.put("timeStamp", new SchemaColumn("timeStamp", "TEXT", false, 0, null, 1));
        studiesColumns.put("customName", new SchemaColumn("customName", "TEXT", false, 0, null, 1));
        // time_studies_table has no foreign keys, so the expected set is empty.
        HashSet studiesForeignKeys = new HashSet(0);
        HashSet studiesIndices = new HashSet(1);
        // Marked unique to match CREATE UNIQUE INDEX in createTables.
        studiesIndices.add(new SchemaIndex("index_time_studies_table_quanoMexId", true, Arrays.asList("quanoMexId"), Arrays.asList("ASC")));
        TableSchema expectedStudies = new TableSchema("time_studies_table", studiesColumns, studiesForeignKeys, studiesIndices);
        TableSchema foundStudies = TableSchema.read(db, "time_studies_table");
        if (!expectedStudies.equals(foundStudies)) {
            return new ValidationOutcome("time_studies_table(com.meldatia.zeitstudie_stoppuhr.data.model.QuanoMex).\n Expected:\n" + expectedStudies + "\n Found:\n" + foundStudies, false);
        }
        // Both tables matched, so there is no message to report.
        return new ValidationOutcome(null, true);
    }

    public static void createTables(SupportDatabase db) {
        // IF NOT EXISTS makes each statement harmless when the object already exists. SQLite
        // checks a foreign key target when rows change, not at CREATE time, so times_table can be
        // created before time_studies_table.
        db.executeSql("CREATE TABLE IF NOT EXISTS `times_table` (`timeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `quanoMexOwnerId` INTEGER NOT NULL, `id_row` INTEGER NOT NULL, `lgTotalTime` INTEGER NOT NULL, `lgLapTime` INTEGER NOT NULL, `flIM` REAL NOT NULL, `flLapIM` REAL NOT NULL, `flTMU` REAL NOT NULL, `flLapTMU` REAL NOT NULL, `inHM` INTEGER NOT NULL, `inLapHM` INTEGER NOT NULL, `dbDM` REAL NOT NULL, `dbLapDM` REAL NOT NULL, `inSC` INTEGER NOT NULL, `inLapSC` INTEGER NOT NULL, `StartTime` INTEGER NOT NULL, `note` TEXT, `StartTimeStr` TEXT, `mean` TEXT, `median` TEXT, `min` TEXT, `max` TEXT, `staDev` TEXT, `meanIM` TEXT, `medianIM` TEXT, `minIM` TEXT, `maxIM` TEXT, `staDevIM` TEXT, `meanTMU` TEXT, `medianTMU` TEXT, `minTMU` TEXT, `maxTMU` TEXT, `staDevTMU` TEXT, `meanHM` TEXT, `medianHM` TEXT, `minHM` TEXT, `maxHM` TEXT, `staDevHM` TEXT, `meanDM` TEXT, `medianDM` TEXT, `minDM` TEXT, `maxDM` TEXT, `staDevDM` TEXT, `meanSC` TEXT, `medianSC` TEXT, `minSC` TEXT, `maxSC` TEXT, `staDevSC` TEXT, FOREIGN KEY(`quanoMexOwnerId`) REFERENCES `time_studies_table`(`quanoMexId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.executeSql("CREATE INDEX IF NOT EXISTS `index_times_table_quanoMexOwnerId` ON `times_table` (`quanoMexOwnerId`)");
        db.executeSql("CREATE TABLE IF NOT EXISTS `time_studies_table` (`quanoMexId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` TEXT, `customName` TEXT)");
        db.executeSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_time_studies_table_quanoMexId` ON `time_studies_table` (`quanoMexId`)");
        db.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites row 42, so repeated runs keep a single master row.
        db.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '804a979c049b9fe79b566bdbadb32848')");
    }

    /**
     * Kind 15, the open helper's callback: a new database gets its tables.
     */
    public void onCreate(SupportDatabase db) {
        createTables(db);
    }

    /**
     * Kind 15: every open turns on the foreign keys (for ON DELETE CASCADE) and checks the schema.
     */
    public void onOpen(SupportDatabase db) {
        db.executeSql("PRAGMA foreign_keys = ON");
        ValidationOutcome outcome = validateTimeTables(db);
        if (!outcome.valid) {
            throw new IllegalStateException("The database has an invalid schema: " + outcome.expectedFound);
        }
    }

    @Override
    public ClipData getClip() {
        // Kind 10 only; value is the ContentInfo given to the constructor.
        return ((ContentInfo) this.value).getClip();
    }

    /**
     * No virtual nodes are offered, so the node provider built in mode 13 gets null here.
     */
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    @Override
    public ContentPayload build() {
        // The built ContentInfo is wrapped as a new kind 10 wrapper, so the result supports
        // getClip, getFlags, getSource and the descriptive toString.
        return new ContentPayload(new TypedWrapper(((ContentInfo.Builder) this.value).build()));
    }

    @Override
    public void onConnectionFailed(ConnectionOutcome event) {
        ((ResultCallback) this.value).onResult(event);
    }

    @Override
    public Object updateData(Function2 transform, Continuation continuation) {
        TransformAction action = new TransformAction(transform, null);
        // Returns the store's result unchanged, so a suspension marker from the update reaches the
        // caller as the Kotlin suspend convention requires.
        return ((PersistentStore) this.value).update(action, continuation);
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentInfo unwrap() {
        // Returns the stored ContentInfo itself, not a copy.
        return (ContentInfo) this.value;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        ((StateCallback) this.value).onStateChanged(cause);
    }

    @Override
    public void onConnected() {
        ((StateCallback) this.value).onComplete();
    }

    @Override
    public Object resolve(StoreContext context) {
        // Kind 22: runs the stored function with the store context and returns its result.
        return ((Function1) ((Lambda) this.value)).invoke(context);
    }

    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.value, extras);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.value, linkUri);
    }

    @Override
    public void onReportServiceBinding(ConnectionOutcome data) {
        // Status code 0 counts as connected and requests the service with the client's own scopes.
        // Any other code goes to failedListener, and when none is set the failure is dropped
        // without a report.
        boolean connected = data.statusCode == 0;
        BaseClient target = (BaseClient) this.value;
        if (connected) {
            target.requestService(null, target.getScopes());
            return;
        }
        ConnectionFailedListener listener = target.failedListener;
        if (listener != null) {
            listener.onConnectionFailed(data);
        }
    }

    @Override
    public DataFlow getData() {
        // Returns the store's own data flow rather than a copy.
        return ((PersistentStore) this.value).data;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    public void noteStateNotSaved() {
        ((FragmentActivity) this.value).onStateNotSaved();
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Acts only for a non-null argument while showsDialog is set. A view that already has a parent is
     * rejected because it is about to become the dialog's content view.
     */
    @Override
    public void onChanged(Object view) {
        // The argument is cast to LifecycleOwner only for the null check; its value is otherwise
        // unused.
        if ((LifecycleOwner) view != null) {
            if (((DialogFragment) this.value).getShowsDialog()) {
                DialogFragment fragment = (DialogFragment) this.value;
                View viewFragment = fragment.requireView();
                if (viewFragment.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                // With no dialog yet, the check above still runs but no content view is set.
                if (fragment.getDialog() != null) {
                    if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.getDialog());
                    }
                    fragment.getDialog().setContentView(viewFragment);
                }
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 10 gets a descriptive string, wrapping the ContentInfo as in
        // "ContentInfoCompat{...}"; other kinds use Object.toString.
        switch (this.kind) {
            case 10:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void setSource(int source) {
        ContentInfoHelper.setSource((ContentInfo.Builder) this.value, source);
    }

    @Override
    public void onResult(BillingResult billingResult) {
        // Only response code 0 starts the query, through CallbackAdapter kind 9 bound to this
        // wrapper; other codes are ignored.
        if (billingResult.responseCode == 0) {
            AboutActivity aboutActivity = (AboutActivity) this.value;
            aboutActivity.billingClient.query(new CallbackAdapter(9, this));
        }
    }

    @Override
    public void onTaskComplete(TaskImpl task) {
        // The exception is checked before cancellation, so a failed task resumes with a failure
        // Result even if it is also marked canceled. Only an exception-free canceled task cancels
        // the suspended call, and otherwise it resumes with the task's result.
        Exception e = task.getException();
        if (e == null) {
            if (task.canceled) {
                ((SuspendedCall) value).cancel(null);
            } else {
                ((SuspendedCall) value).resume(task.getResult());
            }
        } else {
            ((SuspendedCall) value).resume(ResultKt.createFailure(e));
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        CoordinatorLayout parent = (CoordinatorLayout) this.value;
        // Objects.equals copes with the null lastInsets of the first call, and repeated identical
        // insets skip all of the work below.
        if (!Objects.equals(lastInsets, windowInsets)) {
            lastInsets = windowInsets;
            boolean hasTopInset = windowInsets.getSystemWindowInsetTop() > 0;
            drawStatusBarBackground = hasTopInset;
            // The layout skips drawing only when there is neither a top inset to paint nor a
            // background. A top inset of 24 sets drawStatusBarBackground and keeps drawing on.
            parent.setWillNotDraw(!hasTopInset && parent.getBackground() == null);
            if (!windowInsets.isConsumed()) {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = parent.getChildAt(i);
                    if (childAt.getFitsSystemWindows() && ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior() != null && windowInsets.isConsumed()) {
                        break;
                    }
                }
            }
            // Every change of insets asks for a new layout pass.
            parent.requestLayout();
        }
        // The insets go back to the caller unchanged.
        return windowInsets;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased at run time, so the original exception is thrown as-is. The
        // method never returns, and callers write "throw rethrowUnchecked(th)" to satisfy the
        // compiler.
        throw (T) th;
    }
}
