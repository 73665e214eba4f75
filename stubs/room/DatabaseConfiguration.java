// Stand-in for Room's DatabaseConfiguration: the context the open helper opens the database file in.
package room;

import android.content.Context;

public final class DatabaseConfiguration {
    public final Context context;

    public DatabaseConfiguration(Context context) {
        this.context = context;
    }
}
