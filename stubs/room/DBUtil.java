// Stand-in for Room's DBUtil.query with CursorUtil.copyAndClose: runs the query and, when asked to,
// copies a result that does not fit one cursor window into memory so it can be walked more than once.
package room;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

import sqlite.SupportQuery;

public final class DBUtil {

    public static Cursor query(TimeRoomDatabase db, SupportQuery query, boolean maybeCopy) {
        Cursor cursor = db.query(query, null);
        if (maybeCopy && cursor instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor windowedCursor = (AbstractWindowedCursor) cursor;
            int rowsInCursor = windowedCursor.getCount();
            int windowRowCount = windowedCursor.hasWindow() ? windowedCursor.getWindow().getNumRows() : rowsInCursor;
            // Copies only when rows overflow the window; Room also always copies below API 23.
            if (windowRowCount < rowsInCursor) {
                return copyAndClose(cursor);
            }
        }
        return cursor;
    }

    private static Cursor copyAndClose(Cursor cursor) {
        try {
            MatrixCursor copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
            while (cursor.moveToNext()) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row[i] = cursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row[i] = cursor.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            row[i] = cursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row[i] = cursor.getBlob(i);
                            break;
                        // An unknown column type becomes null here, whereas Room throws
                        // IllegalStateException.
                        default:
                            row[i] = null;
                    }
                }
                copy.addRow(row);
            }
            return copy;
        } finally {
            cursor.close();
        }
    }
}
