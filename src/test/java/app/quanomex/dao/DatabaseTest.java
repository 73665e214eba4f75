package app.quanomex.dao;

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
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
        CompletableFuture.runAsync(work).get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The first value a newly observed query delivers. */
    private static <T> T first(LiveData<T> liveData) throws InterruptedException {
        List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        liveData.observeForever(observer);
        waitFor(() -> !values.isEmpty());
        liveData.removeObserver(observer);
        return values.get(0);
    }

    private SQLiteDatabase sqlite() {
        return dao.database.getOpenHelper().getWritableDatabase().database;
    }

    private StudyEntry entry(int studyId, long total) {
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
        db.execSQL("ALTER TABLE time_studies_table ADD COLUMN extra TEXT");
        db.close();
        TimeRoomDatabase.instance = null;
        IllegalStateException failure = assertThrows(IllegalStateException.class,
                () -> TimeRoomDatabase.getInstance(app).getOpenHelper().getWritableDatabase());
        String message = failure.getMessage();
        assertTrue(message, message.contains("time_studies_table(com.meldatia.zeitstudie_stoppuhr.data.model.QuanoMex)"));
        String found = message.substring(message.indexOf("Found:"));
        assertTrue(message, message.indexOf("Expected:") < message.indexOf("Found:") && found.contains("Column{name='extra'"));
    }

    @Test
    public void studyAndEntryAreInsertedUpdatedAndDeleted() throws Exception {
        write(() -> dao.insertStudy(new StudyItem("2026-12-15 20:00", "study1")));
        List<StudyItem> studies = first(dao.getAllStudies());
        assertEquals(1, studies.size());
        StudyItem study = studies.get(0);
        assertEquals("2026-12-15 20:00", study.timeStamp);
        StudyEntry stored = entry(study.quanoMexId, 72000);
        stored.note = "first";
        write(() -> dao.insertTime(stored));

        Study read = first(dao.getStudyWithTimes(study.quanoMexId)).get(0);
        assertEquals("study1", read.quanoMex.customName);
        StudyEntry entry = (StudyEntry) read.times.get(0);
        assertEquals(1, entry.timeId);
        assertEquals(72000, entry.lgLapTime);
        assertEquals(stored.inLapHM, entry.inLapHM);
        assertEquals(stored.startTime, entry.startTime);
        assertEquals(stored.startTimeStr, entry.startTimeStr);
        assertEquals(stored.meanIM, entry.meanIM);
        assertEquals(stored.staDevSC, entry.staDevSC);
        assertEquals("first", entry.note);

        study.customName = "renamed";
        entry.note = null;
        write(() -> {
            dao.updateStudy(study);
            dao.updateTime(entry);
        });
        read = first(dao.getStudyWithTimes(study.quanoMexId)).get(0);
        assertEquals("renamed", read.quanoMex.customName);
        assertEquals(null, ((StudyEntry) read.times.get(0)).note);

        write(() -> dao.deleteTime(entry));
        assertEquals(0, first(dao.getStudyWithTimes(study.quanoMexId)).get(0).times.size());
        write(() -> dao.deleteStudy(study));
        assertEquals(0, first(dao.getAllStudies()).size());
        assertEquals(0, first(dao.getStudyWithTimes(study.quanoMexId)).size());
    }

    @Test
    public void foreignKeyTiesEntriesToTheirStudy() throws Exception {
        write(() -> {
            dao.insertStudy(new StudyItem("t1", "one"));
            dao.insertStudy(new StudyItem("t2", "two"));
            dao.insertTime(entry(1, 1000));
            dao.insertTime(entry(1, 2000));
            dao.insertTime(entry(2, 3000));
        });
        ExecutionException orphan = assertThrows(ExecutionException.class, () -> write(() -> dao.insertTime(entry(3, 1000))));
        assertTrue(orphan.getCause().getMessage(), orphan.getCause().getMessage().contains("FOREIGN KEY"));

        write(() -> dao.deleteTimesOfStudy(2));
        assertEquals(2, DatabaseUtils.queryNumEntries(sqlite(), "times_table"));
        StudyItem one = new StudyItem("t1", "one");
        one.quanoMexId = 1;
        write(() -> dao.deleteStudy(one));
        assertEquals(0, DatabaseUtils.queryNumEntries(sqlite(), "times_table"));
        write(() -> dao.deleteAllStudies());
        assertEquals(0, DatabaseUtils.queryNumEntries(sqlite(), "time_studies_table"));
    }

    @Test
    public void observedStudiesUpdateAfterAnInsert() throws Exception {
        List<List<StudyItem>> values = new ArrayList<>();
        dao.getAllStudies().observeForever(values::add);
        waitFor(() -> values.size() == 1);
        assertEquals(0, values.get(0).size());

        write(() -> dao.insertStudy(new StudyItem("t1", "new study")));
        waitFor(() -> values.size() == 2);
        assertEquals("new study", values.get(1).get(0).customName);
    }
}
