// Stand-in for Room's RoomDatabase.MigrationContainer: the database registers no migrations, so it holds none.
package compat;

public final class MigrationContainer {
}
