/*
 * Tests the DAO and schema of the database built by TimeRoomDatabase, under Robolectric. Each test
 * clears the static instance first so that getInstance builds a new database object. Writes go to
 * a worker thread and wait, and reads observe a LiveData query until its first value arrives. The
 * cases cover the schema check on open, stored fields, the foreign key from entries to studies,
 * and live queries that must refresh after every write.
 */
package app.quanomex.dao;

import static support.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.quanomex.TypedWrapper;

import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

import entity.Study;
import entity.StudyEntry;
import entity.StudyItem;
import framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DatabaseHolder dao;

    @Before
    public void freshDatabase() {
        TimeRoomDatabase.instance = null;
        dao = TimeRoomDatabase.getInstance(app).getQuanoMexDao();
    }

    /** Writes run off the main thread, as the app's tasks run them. */
    private static void write(Runnable work) throws Exception {
        // get() blocks until the work is done and rethrows any failure wrapped in an
        // ExecutionException, which the orphan test unwraps.
        CompletableFuture.runAsync(work).get();
    }

    /** The first value a newly observed query delivers. */
    private static <T> T first(LiveData<T> liveData) throws InterruptedException {
        List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        // observeForever makes the query active so that it runs. The observer is removed again so
        // later deliveries do not add to this list.
        liveData.observeForever(observer);
        waitFor(() -> !values.isEmpty());
        liveData.removeObserver(observer);
        return values.get(0);
    }

    private SQLiteDatabase sqlite() {
        // Returns the raw platform database under the framework wrapper, for SQL the DAO does not
        // offer.
        return dao.database.getOpenHelper().getWritableDatabase().database;
    }

    private StudyEntry entry(int studyId, long total) {
        // The second argument is the total. The lap equals the total and the lap list is empty, as
        // for a first lap.
        StudyEntry entry = new StudyEntry(1, total);
        entry.quanoMexOwnerId = studyId;
        entry.lgLapTime = total;
        entry.setLaps(new ArrayList());
        return entry;
    }

    @Test
    public void freshDatabaseHasValidTablesAndForeignKeys() {
        FrameworkSQLiteDatabase db = dao.database.getOpenHelper().getWritableDatabase();
        assertTrue(app.getDatabasePath("time_study_database").exists());
        assertEquals(2, db.database.getVersion());
        assertTrue(TypedWrapper.validateTimeTables(db).valid);
        assertEquals(1, DatabaseUtils.longForQuery(db.database, "PRAGMA foreign_keys", null));
    }

    @Test
    public void alteredTableFailsValidationOnOpen() {
        SQLiteDatabase db = sqlite();
        // Adds a column the schema does not expect. The handle is then closed and the instance
        // cleared, so the next open validates the schema again.
        db.execSQL("ALTER TABLE time_studies_table ADD COLUMN extra TEXT");
        db.close();
        TimeRoomDatabase.instance = null;
        IllegalStateException failure = assertThrows(IllegalStateException.class,
                () -> TimeRoomDatabase.getInstance(app).getOpenHelper().getWritableDatabase());
        String message = failure.getMessage();
        // The message names the table and model class and lists Expected before Found, with the
        // extra column only in the Found part.
        assertTrue(message, message.contains("time_studies_table(com.meldatia.zeitstudie_stoppuhr.data.model.QuanoMex)"));
        String found = message.substring(message.indexOf("Found:"));
        assertTrue(message, message.indexOf("Expected:") < message.indexOf("Found:") && found.contains("Column{name='extra'"));
    }

    @Test
    public void entryFieldsAndARenameAreStored() throws Exception {
        write(() -> dao.insertStudy(new StudyItem("2026-12-15 20:00", "study1")));
        StudyItem study = first(dao.getAllStudies()).get(0);
        StudyEntry stored = entry(study.quanoMexId, 72000);
        study.customName = "renamed";
        // Both writes share one worker run, so the new entry and the rename are both stored before
        // the read.
        write(() -> {
            dao.insertTime(stored);
            dao.updateStudy(study);
        });
        Study read = first(dao.getStudyWithTimes(study.quanoMexId)).get(0);
        assertEquals("renamed", read.quanoMex.customName);
        StudyEntry entry = (StudyEntry) read.times.get(0);
        assertEquals(stored.inLapHM, entry.inLapHM);
        assertEquals(stored.startTime, entry.startTime);
        assertEquals(stored.startTimeStr, entry.startTimeStr);
    }

    @Test
    public void orphanEntryBreaksTheForeignKey() {
        // A fresh database has no study 3, so the entry's owner reference fails.
        ExecutionException orphan = assertThrows(ExecutionException.class, () -> write(() -> dao.insertTime(entry(3, 1000))));
        assertTrue(orphan.getCause().getMessage(), orphan.getCause().getMessage().contains("FOREIGN KEY"));
    }

    @Test
    public void bothLiveQueriesRefreshAfterTwoWritesInARow() throws Exception {
        write(() -> dao.insertStudy(new StudyItem("t0", "first")));
        // Held here, and observed so that they are active.
        LiveData<List<StudyItem>> studies = dao.getAllStudies();
        LiveData<List<Study>> study = dao.getStudyWithTimes(1);
        studies.observeForever(value -> { });
        study.observeForever(value -> { });
        // Each round adds one entry to study 1 and one more study. After round 3, for example, the
        // wait needs 4 studies and 3 entries. If either query missed a refresh after the round's
        // second write, the wait would never end.
        for (int round = 1; round <= 100; round++) {
            int count = round;
            write(() -> {
                dao.insertTime(entry(1, count));
                dao.insertStudy(new StudyItem("t", "s"));
            });
            waitFor(() -> studies.getValue() != null && study.getValue() != null && studies.getValue().size() == count + 1
                    && study.getValue().get(0).times.size() == count);
        }
    }
}
