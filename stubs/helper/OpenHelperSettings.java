// Stand-in for SQLite's SupportSQLiteOpenHelper.Configuration: the schema version, the Room configuration
// and the open callback (TypedWrapper kind 15) handed to the open helper.
package helper;

import app.quanomex.TypedWrapper;

import room.DatabaseConfiguration;

public final class OpenHelperSettings {
    public int version;
    public DatabaseConfiguration configuration;
    public TypedWrapper callback;
}
