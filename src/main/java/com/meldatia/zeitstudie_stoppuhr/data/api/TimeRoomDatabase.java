/*
 * Builds one process-wide database instance on first request and wraps the SQLite work behind it:
 * transactions, queries and access to the open helper. A subclass supplies the invalidation
 * tracker, the open helper and the DAO. beginTransaction brings the tracker's triggers up to date
 * before a transaction opens. When the outermost transaction ends, endTransaction queues at most
 * one tracker refresh on the query executor. internalOpenHelper and internalQueryExecutor must be
 * assigned before these methods run, or they throw.
 */
package com.meldatia.zeitstudie_stoppuhr.data.api;

import app.quanomex.dao.DatabaseCallback;
import app.quanomex.dao.DatabaseHolder;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.Looper;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import compat.MigrationContainer;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.internal.Intrinsics;

import room.DatabaseBuilder;
import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.OpenHelperDelegate;

import sqlite.SupportOpenHelper;
import sqlite.SupportQuery;

import framework.CursorFactory;
import framework.FrameworkSQLiteDatabase;

import kotlin.text.StringsKt;

public abstract class TimeRoomDatabase {

    public SupportOpenHelper internalOpenHelper;

    public TaskExecutor internalQueryExecutor;

    public volatile FrameworkSQLiteDatabase database;

    public MigrationContainer migrationContainer;

    public ArrayList callbacks;

    /**
     * This runs the subclass override while the base constructor is still running, so that
     * override must not rely on subclass fields already being set.
     */
    public final InvalidationTracker invalidationTracker = createInvalidationTracker();

    public final LinkedHashMap autoMigrationSpecs = new LinkedHashMap();

    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * A non-null value on the current thread marks a suspending-transaction context;
     * assertNotSuspendingTransaction reads it.
     */
    public final ThreadLocal suspendingTransactionId = new ThreadLocal();

    public final LinkedHashMap typeConverters;

    /**
     * Volatile, so a thread that reads a non-null instance outside the lock sees it fully built.
     */
    public static volatile TimeRoomDatabase instance = null;

    public static final DatabaseCallback callback = new DatabaseCallback();

    public TimeRoomDatabase() {
        typeConverters = new LinkedHashMap<>();
    }

    /**
     * Uses double-checked locking. If two threads both see null, one builds the database inside
     * the lock; the other then finds it set and returns the same object.
     */
    public static TimeRoomDatabase getInstance(Application application) {
        if (instance == null) {
            synchronized (TimeRoomDatabase.class) {
                if (instance == null) {
                    Context applicationContext = application.getApplicationContext();
                    Intrinsics.checkNotNullParameter(applicationContext, "context");
                    if (StringsKt.isBlank("time_study_database")) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    DatabaseBuilder builder = new DatabaseBuilder(applicationContext);
                    // The shared callback is attached before build, so the built database carries
                    // it from the start.
                    builder.addCallback(callback);
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    /**
     * Checks the helper, then unwraps one OpenHelperDelegate layer per recursive call until a
     * layer matches cls. It returns null when the chain ends in a helper that is neither a match
     * nor a delegate.
     */
    public static Object unwrap(Class cls, SupportOpenHelper supportOpenHelper) {
        if (cls.isInstance(supportOpenHelper)) {
            return supportOpenHelper;
        }
        if (supportOpenHelper instanceof OpenHelperDelegate) {
            return unwrap(cls, ((OpenHelperDelegate) supportOpenHelper).getDelegate());
        }
        return null;
    }

    public final void assertNotMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /**
     * Throws only when no transaction is open on the writable database but this thread still
     * carries a suspending-transaction id.
     */
    public final void assertNotSuspendingTransaction() {
        if (!getOpenHelper().getWritableDatabase().inTransaction() && this.suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
    }

    public final void beginTransaction() {
        assertNotMainThread();
        FrameworkSQLiteDatabase frameworkSQLiteDatabase = getOpenHelper().getWritableDatabase();
        InvalidationTracker tracker = this.invalidationTracker;
        tracker.syncTriggers(frameworkSQLiteDatabase);
        // With write-ahead logging the transaction opens in non-exclusive mode, so readers on
        // other connections are not locked out.
        if (frameworkSQLiteDatabase.isWriteAheadLoggingEnabled()) {
            frameworkSQLiteDatabase.beginTransactionNonExclusive();
        } else {
            frameworkSQLiteDatabase.beginTransaction();
        }
    }

    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        return CollectionsKt.emptyList();
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    /**
     * Must run between beginTransaction and endTransaction; otherwise endTransaction rolls the
     * work back.
     */
    public final void setTransactionSuccessful() {
        getOpenHelper().getWritableDatabase().setTransactionSuccessful();
    }

    public abstract DatabaseHolder getQuanoMexDao();

    public Set getRequiredAutoMigrationSpecs() {
        return SetsKt.emptySet();
    }

    public Map getTypeConverters() {
        return MapsKt.emptyMap();
    }

    /**
     * Transactions can nest, so endTransaction may close only an inner level. The refresh check
     * runs only once inTransaction reports false, which means the outermost level has closed.
     */
    public final void endTransaction() {
        getOpenHelper().getWritableDatabase().endTransaction();
        if (!getOpenHelper().getWritableDatabase().inTransaction()) {
            InvalidationTracker tracker = this.invalidationTracker;
            // compareAndSet lets only the first caller queue refreshRunnable. Later endings skip
            // it until the flag goes back to false.
            if (tracker.pendingRefresh.compareAndSet(false, true)) {
                TaskExecutor taskExecutor = tracker.database.internalQueryExecutor;
                if (taskExecutor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                    throw null;
                }
                taskExecutor.execute(tracker.refreshRunnable);
            }
        }
    }

    public final SupportOpenHelper getOpenHelper() {
        SupportOpenHelper supportOpenHelper = this.internalOpenHelper;
        if (supportOpenHelper != null) {
            return supportOpenHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("internalOpenHelper");
        throw null;
    }

    /**
     * Both paths run on the writable database after the thread checks. With a cancellation signal
     * the query goes through rawQueryWithFactory so it can be cancelled. Without one it goes
     * through the plain query call.
     */
    public final Cursor query(SupportQuery supportQuery, CancellationSignal cancellationSignal) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        Cursor cursor = null;
        if (cancellationSignal != null) {
            FrameworkSQLiteDatabase frameworkSQLiteDatabase = getOpenHelper().getWritableDatabase();
            String sql = supportQuery.getSql();
            String[] noArgs = FrameworkSQLiteDatabase.NO_ARGS;
            Intrinsics.checkNotNull(cancellationSignal);
            // Only the SQL text is passed, with NO_ARGS; the query object itself goes to the
            // cursor factory.
            CursorFactory cursorFactory = new CursorFactory(0, supportQuery);
            SQLiteDatabase sQLiteDatabase = frameworkSQLiteDatabase.database;
            Intrinsics.checkNotNullParameter(sQLiteDatabase, "sQLiteDatabase");
            Intrinsics.checkNotNullParameter(sql, "sql");
            cursor = sQLiteDatabase.rawQueryWithFactory(cursorFactory, sql, noArgs, null, cancellationSignal);
            Intrinsics.checkNotNullExpressionValue(cursor, "sQLiteDatabase.rawQueryW\u2026ationSignal\n            )");
        } else {
            cursor = getOpenHelper().getWritableDatabase().query(supportQuery);
        }
        return cursor;
    }
}
