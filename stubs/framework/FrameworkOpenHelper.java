// Stand-in for SQLite's FrameworkSQLiteOpenHelper: an android.database.sqlite.SQLiteOpenHelper that hands
// creation and opening to the settings' callback.
package framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.quanomex.TypedWrapper;

import helper.OpenHelperSettings;

import sqlite.SupportOpenHelper;

/**
 * Unlike the library, which passes upgrades to the callback and caches one wrapper per database,
 * this stub throws on upgrade and wraps anew each call.
 */
public final class FrameworkOpenHelper implements SupportOpenHelper {
    public final SQLiteOpenHelper helper;

    public FrameworkOpenHelper(Context context, String name, OpenHelperSettings settings) {
        TypedWrapper callback = settings.callback;
        helper = new SQLiteOpenHelper(context, name, null, settings.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new FrameworkSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // No migrations are registered and no destructive fallback is allowed.
                throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new FrameworkSQLiteDatabase(db));
            }
        };
    }

    @Override
    public FrameworkSQLiteDatabase getWritableDatabase() {
        return new FrameworkSQLiteDatabase(helper.getWritableDatabase());
    }
}
