/*
 * Robolectric tests of the study list screen: creating studies with the add button, the rows they
 * produce, opening a study, deleting one or all, and the empty state. Each test starts
 * StartActivity on a fresh database. Database work finishes off the main thread, so each check
 * after an action uses waitFor until activity.studies or a view reaches the expected state. row
 * lays the RecyclerView out before looking up view holders, and dialogs are read back through
 * ShadowDialog.
 */
package com.meldatia.zeitstudie_stoppuhr.ui.view.activities;

import static support.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatia.zeitstudie_stoppuhr.R;
import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;

import entity.StudyEntry;
import entity.StudyItem;

import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity activity;

    @Before
    public void setUp() {
        // The database and the view model factory are static singletons; each test gets fresh ones
        // bound to its own application (and so its own database file).
        TimeRoomDatabase.instance = null;
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Tests start only once the progress bar is gone, after the first load.
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    private void createStudies(int count) {
        for (int i = 1; i <= count; i++) {
            activity.findViewById(R.id.fba_floating_action_btn_create).performClick();
            // A copy of i is needed because the lambda may only capture effectively final
            // variables; each click must show up as one more study before the next click.
            int expected = i;
            waitFor(() -> activity.studies.size() == expected);
        }
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.rV_main);
        // A measure and layout pass at a fixed 480 by 800 makes the RecyclerView bind its rows;
        // without it findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void clickDeleteAll() {
        shadowOf(activity).clickMenuItem(R.id.menu_delete_all);
    }

    @Test
    public void emptyListShowsEmptyText() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyRecyclerView).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rV_main)).getAdapter().getItemCount());
    }

    @Test
    public void j1ListShowsNameAndTimestampOfEachStudy() {
        createStudies(2);
        assertEquals(View.GONE, activity.findViewById(R.id.emptyRecyclerView).getVisibility());
        for (int i = 0; i < 2; i++) {
            StudyItem item = (StudyItem) activity.studies.get(i);
            View row = row(i);
            assertEquals(item.customName, ((TextView) row.findViewById(R.id.list_item_element_update)).getText().toString());
            // The study's custom name goes in the view with id list_item_element_update, and its
            // timestamp in the one with id title.
            assertEquals(item.timeStamp, ((TextView) row.findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void j2CreateStoresStudiesWithDistinctFileNames() {
        createStudies(2);
        StudyItem first = (StudyItem) activity.studies.get(0);
        StudyItem second = (StudyItem) activity.studies.get(1);
        assertNotEquals(first.customName, second.customName);
        // The name may hold only word characters and hyphens, the timestamp is a four-digit year
        // then two-digit month, day, hours, minutes and seconds, and the id must be positive, as
        // assigned on insert.
        assertTrue(first.customName.matches("[\\w-]+"));
        assertTrue(first.timeStamp.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(first.quanoMexId > 0);
    }

    @Test
    public void j3TapOpensTimerWithStudyId() {
        createStudies(1);
        StudyItem item = (StudyItem) activity.studies.get(0);
        row(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The -1 default makes a missing extra fail the comparison with the stored id; opening a
        // study also sets the isloaded preference.
        assertEquals(item.quanoMexId, started.getIntExtra("TIME_STUDY_ID", -1));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isloaded", false));
    }

    @Test
    public void j4LongPressAndOkDeletesThatStudyAndItsEntries() throws Exception {
        createStudies(2);
        StudyItem kept = (StudyItem) activity.studies.get(0);
        StudyItem doomed = (StudyItem) activity.studies.get(1);
        // The entry belongs to the study about to be deleted; it is inserted on another thread,
        // and get() blocks until that write is done.
        StudyEntry entry = new StudyEntry(1, 1000);
        entry.quanoMexOwnerId = doomed.quanoMexId;
        Executors.newSingleThreadExecutor().submit(() -> TimeRoomDatabase.instance.getQuanoMexDao().insertTime(entry)).get();
        row(1).performLongClick();
        AlertDialog dialog = latestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The confirmation text names the study to be deleted.
        assertEquals(activity.getString(R.string.delete_confirm, doomed.customName), message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.studies.size() == 1);
        assertEquals(kept.quanoMexId, ((StudyItem) activity.studies.get(0)).quanoMexId);
        // Reading the database file directly shows that deleting the study also removed its one
        // entry, leaving times_table empty.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("time_study_database").getPath(), null, 0);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "times_table"));
        db.close();
    }

    @Test
    public void j5DeleteAllConfirmedEmptiesTheList() {
        createStudies(2);
        clickDeleteAll();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.studies.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyRecyclerView).getVisibility());
    }

    @Test
    public void deleteAllWithoutStudiesAsksNothing() {
        clickDeleteAll();
        // With no studies the menu action shows no confirmation at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
