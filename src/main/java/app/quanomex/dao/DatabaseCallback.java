package app.quanomex.dao;

/**
 * The callback TimeRoomDatabase.getInstance adds to the builder. The tables come from the open
 * callback (TypedWrapper kind 15), so this one adds nothing to creating or opening the database.
 */
public class DatabaseCallback {
}
