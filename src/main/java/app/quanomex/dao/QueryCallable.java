package app.quanomex.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import entity.Study;
import entity.StudyItem;
import room.DBUtil;
import room.RoomQuery;

// Callable für die Abfragen der Zeitstudien: kind 0 nur die Studien, sonst die Studien mit ihren Zeiten
public final class QueryCallable implements Callable {
    public final int kind;
    public final RoomQuery query;
    public final DatabaseHolder holder;

    public QueryCallable(DatabaseHolder holder, RoomQuery query, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind){
            case 0:
                // The cursor is closed in finally, so it is released even when reading a row
                // throws.
                final Cursor _cursor = this.holder.database.query(this.query, null);
                try {
                    final int _cursorIndexOfQuanoMexId = _cursor.getColumnIndexOrThrow("quanoMexId");
                    final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
                    final int _cursorIndexOfCustomName = _cursor.getColumnIndexOrThrow("customName");
                    // Sized by getCount so the list does not have to grow while the rows are
                    // added.
                    final ArrayList _result = new ArrayList(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        final String _col2;
                        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                            _col2 = null;
                        } else {
                            _col2 = _cursor.getString(_cursorIndexOfTimeStamp);
                        }

                        final String _col3;
                        if (_cursor.isNull(_cursorIndexOfCustomName)) {
                            _col3 = null;
                        } else {
                            _col3 = _cursor.getString(_cursorIndexOfCustomName);
                        }

                        final StudyItem _item = new StudyItem(_col2, _col3);
                        // Here quanoMexId is read as an int, while queryStudiesWithTimes reads
                        // the same column as a long for the map key.
                        _item.quanoMexId = _cursor.getInt(_cursorIndexOfQuanoMexId);
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                    _cursor.close();
                }
            default:
                return queryStudiesWithTimes();
        }
    }

    // zuerst für jede QuanoMex-Id eine leere Liste in der Map anlegen und die Zeiten dazu laden,
    // dann jede Zeile mit ihrer Zeitenliste in die Ergebnisliste übernehmen (alles in einer Transaktion)
    private ArrayList queryStudiesWithTimes() {
        Study _item;
        TimeRoomDatabase db = this.holder.database;
        db.beginTransaction();
        try {
            // This cursor has its own finally, which runs before db.endTransaction(), so the cursor is already
            // closed when the outer cleanup runs.
            final Cursor _cursor = DBUtil.query(db, this.query, true);
            try {
                final int _cursorIndexOfQuanoMexId = _cursor.getColumnIndexOrThrow("quanoMexId");
                final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
                final int _cursorIndexOfCustomName = _cursor.getColumnIndexOrThrow("customName");
                final LongSparseArray _mapRelationshipMap = new LongSparseArray();
                while (_cursor.moveToNext()) {
                    final Long _key;
                    if (_cursor.isNull(_cursorIndexOfQuanoMexId)) {
                        _key = null;
                    } else {
                        _key = _cursor.getLong(_cursorIndexOfQuanoMexId);
                    }
                    // Rows with a NULL quanoMexId get no map entry. In the second pass they
                    // receive a fresh empty list instead.
                    if (_key != null) {
                        long key = _key;
                        boolean containsKey = _mapRelationshipMap.containsKey(key);
                        // The check keeps a single list per id, even when the same id occurs in
                        // several rows.
                        if (!containsKey) {
                            _mapRelationshipMap.put(_key, new ArrayList());
                        }
                    }
                }
                // The first pass left the cursor after the last row. Rewinding to -1 lets the next
                // moveToNext start again at the first row; without it the second loop would add
                // nothing.
                _cursor.moveToPosition(-1);
                // This runs after every key is in the map and before any Study is built. Each
                // Study is therefore handed a list that has already gone through
                // fetchTimesForStudies.
                this.holder.fetchTimesForStudies(_mapRelationshipMap);
                final ArrayList _result = new ArrayList(_cursor.getCount());
                while (true) {
                    Study _item_1;
                    if (_cursor.moveToNext()) {
                        StudyItem quanoMex;
                        final String _col1;
                        // quanoMex stays null only when all three columns are NULL. A row with
                        // only some NULL columns still yields a StudyItem.
                        if (_cursor.isNull(_cursorIndexOfQuanoMexId) && _cursor.isNull(_cursorIndexOfTimeStamp) && _cursor.isNull(_cursorIndexOfCustomName)) {
                            quanoMex = null;
                        } else {
                            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                                _col1 = null;
                            } else {
                                _col1 = _cursor.getString(_cursorIndexOfTimeStamp);
                            }
                            String _col2;
                            if (_cursor.isNull(_cursorIndexOfCustomName)) {
                                _col2 = null;
                            } else {
                                _col2 = _cursor.getString(_cursorIndexOfCustomName);
                            }

                            quanoMex = new StudyItem(_col1, _col2);
                            quanoMex.quanoMexId = _cursor.getInt(_cursorIndexOfQuanoMexId);
                        }
                        Long _tmpKey;
                        if (_cursor.isNull(_cursorIndexOfQuanoMexId)) {
                            _tmpKey = null;
                        } else {
                            _tmpKey = _cursor.getLong(_cursorIndexOfQuanoMexId);
                        }

                        ArrayList studyEntries;
                        if (_tmpKey != null) {
                            studyEntries = (ArrayList) _mapRelationshipMap.get(_tmpKey, null);
                        } else {
                            studyEntries = new ArrayList();
                        }
                        _item_1 = new Study();
                        _item_1.quanoMex = quanoMex;
                        _item_1.times = studyEntries;
                        _item = _item_1;
                        _result.add(_item);
                        continue;
                    }
                    // db.setTransactionSuccessful() is reached only after the last row has been read. If anything throws
                    // earlier, only db.endTransaction() in finally runs.
                    db.setTransactionSuccessful();
                    return _result;
                }
            } finally {
                _cursor.close();
            }
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
            default:
                this.query.release();
                return;
        }
    }
}
