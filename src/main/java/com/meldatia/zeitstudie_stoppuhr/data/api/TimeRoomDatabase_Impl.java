/*
 * Concrete database for the time-study data. Its invalidation tracker watches times_table and
 * time_studies_table, and its open helper opens "time_study_database" at schema version 2. It
 * declares no auto-migrations, no required migration specs and no type converters for its single
 * DAO. The DAO is created on first request and reused after that.
 */
package com.meldatia.zeitstudie_stoppuhr.data.api;

import helper.OpenHelperSettings;

import app.quanomex.TypedWrapper;

import app.quanomex.dao.DatabaseHolder;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import room.DatabaseConfiguration;
import room.InvalidationTracker;

import sqlite.SupportOpenHelper;

import framework.FrameworkOpenHelper;

public final class TimeRoomDatabase_Impl extends TimeRoomDatabase {

    public volatile DatabaseHolder quanoMexDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two names are the tables whose changes the tracker observes; both maps are empty.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "times_table", "time_studies_table");
    }

    @Override
    public final SupportOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        TypedWrapper openCallback = new TypedWrapper(15, this);
        OpenHelperSettings settings = new OpenHelperSettings();
        // The open helper compares this version with the one stored in the database file when it
        // opens.
        settings.version = 2;
        settings.configuration = configuration;
        settings.callback = openCallback;
        Context context = configuration.context;
        return new FrameworkOpenHelper(context, "time_study_database", settings);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps the DAO class to an empty list, so that DAO uses no type converters.
        hashMap.put(DatabaseHolder.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * The volatile read avoids the lock once the DAO exists. The second null check inside the lock
     * keeps concurrent first calls from creating two holders.
     */
    @Override
    public final DatabaseHolder getQuanoMexDao() {
        DatabaseHolder databaseHolder;
        if (this.quanoMexDao != null) {
            return this.quanoMexDao;
        }
        synchronized (this) {
            if (this.quanoMexDao == null) {
                this.quanoMexDao = new DatabaseHolder(this);
            }
            databaseHolder = this.quanoMexDao;
        }
        return databaseHolder;
    }
}
