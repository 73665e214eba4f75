/*
 * Robolectric tests of MainActivity's list, graph and statistics pages on study 1. open gives each
 * entry statistics from setLaps over the entries before it, stores the study and entries on a
 * joined thread, then starts the activity with TIME_STUDY_ID 1. page switches the ViewPager2 and
 * waits for a fragment of that exact class with a view; list, adapter and row build on it. The
 * list reloads asynchronously, so press waits until the adapter holds a different list object
 * before reading the result.
 */
package ui;

import static support.MainLooper.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.quanomex.TypedWrapper;
import app.quanomex.dao.DatabaseHolder;
import app.ui.studylist.ItemViewHolder;
import app.ui.studylist.StudyListAdapter;

import com.jjoe64.graphview.series.DataPointInterface;
import com.meldatia.zeitstudie_stoppuhr.R;
import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;
import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.MainActivity;

import entity.StudyEntry;
import entity.StudyItem;
import formatting.TimeFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The three tabs of MainActivity on a study stored first (the fresh database gives it id 1). */
@RunWith(RobolectricTestRunner.class)
public class StudyTabsTest {

    private final ArrayList<StudyEntry> entries = new ArrayList<>();
    private MainActivity activity;

    private void open(String note, long... laps) throws InterruptedException {
        // Resetting the database singleton gives this test a fresh database.
        TimeRoomDatabase.instance = null;
        DatabaseHolder holder = (DatabaseHolder) new TypedWrapper(RuntimeEnvironment.getApplication()).value;
        long total = 0;
        for (long lap : laps) {
            total += lap;
            // Entries are numbered from 1 and carry the running total: laps 1000 and 2500 give
            // entries (1, 1000) and (2, 3500), each with its own lap.
            StudyEntry entry = new StudyEntry(entries.size() + 1, total);
            entry.quanoMexOwnerId = 1;
            entry.lgLapTime = lap;
            entry.note = note;
            // setLaps sees only the entries stored before this one, so each entry's statistics
            // cover the laps up to and including its own.
            entry.setLaps(new ArrayList(entries));
            entries.add(entry);
        }
        Thread writer = new Thread(() -> {
            holder.insertStudy(new StudyItem("2026-01-01 10:00:00", "s"));
            entries.forEach(holder::insertTime);
        });
        writer.start();
        // Joining makes sure the study and its entries are stored before the activity first loads
        // them.
        writer.join();
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("TIME_STUDY_ID", 1)).setup().get();
    }

    private void store(StudyEntry entry) throws InterruptedException {
        // The insert runs on its own thread, which is joined, so the entry is stored when store
        // returns.
        Thread writer = new Thread(() -> TimeRoomDatabase.getInstance(activity.getApplication()).getQuanoMexDao().insertTime(entry));
        writer.start();
        writer.join();
    }

    private <T extends Fragment> T page(int index, Class<T> type) {
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        List<Fragment> found = new ArrayList<>();
        waitFor(() -> {
            activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getClass() == type && f.getView() != null).forEach(found::add);
            return !found.isEmpty();
        });
        return type.cast(found.get(0));
    }

    private View list() {
        View view = page(0, ItemListFragment.class).getView();
        waitFor(() -> view.findViewById(R.id.loading_progress_bar).getVisibility() == View.GONE);
        return view;
    }

    private StudyListAdapter adapter() {
        return (StudyListAdapter) ((RecyclerView) list().findViewById(R.id.recyclerview_list)).getAdapter();
    }

    private ItemViewHolder row(int position) {
        RecyclerView recycler = list().findViewById(R.id.recyclerview_list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // A measure and layout pass at a fixed 480 by 800 makes the RecyclerView bind holders for
        // the visible rows.
        recycler.layout(0, 0, 480, 800);
        return (ItemViewHolder) recycler.findViewHolderForAdapterPosition(position);
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a dialog button; returns the entry from the database's next list. */
    private StudyEntry press(int button, int position) {
        StudyListAdapter adapter = adapter();
        // The old list reference is kept so the wait ends only once a new list object arrives,
        // compared by identity, not content.
        List before = adapter.items;
        dialog().getButton(button).performClick();
        waitFor(() -> adapter.items != before);
        return (StudyEntry) adapter.items.get(position);
    }

    private EditText noteField() {
        return dialog().findViewById(R.id.measurements_entry_note);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String[] texts(View view, int... ids) {
        return Arrays.stream(ids).mapToObj(id -> text(view, id)).toArray(String[]::new);
    }

    @Test
    public void j10ListShowsTheEntries() throws Exception {
        open(null, 1000, 2500);
        assertEquals(2, adapter().getItemCount());
        ItemViewHolder row = row(1);
        assertEquals("2", row.idText.getText().toString());
        assertEquals(TimeFormatter.formatTime(3500), row.titleText.getText().toString());
        assertEquals(TimeFormatter.formatTime(2500), row.dateText.getText().toString());
        assertEquals(TimeFormatter.formatInUnits("im", 3500), row.timeText.getText().toString());
        assertEquals(View.VISIBLE, row.deleteIcon.getVisibility());
    }

    @Test
    public void j10SavedNoteIsStoredAndShowsTheEditIcon() throws Exception {
        open(null, 1000);
        row(0).deleteIcon.performClick();
        // The icon shown for an entry without a note opens the note dialog, and the note is stored
        // with its spaces kept.
        noteField().setText(" a ");
        assertEquals(" a ", press(DialogInterface.BUTTON_POSITIVE, 0).note);
        assertEquals(View.VISIBLE, row(0).editIcon.getVisibility());
    }

    @Test
    public void j10BlankNoteStoresNone() throws Exception {
        open("old", 1000);
        row(0).editIcon.performClick();
        assertEquals("old", noteField().getText().toString());
        // A note of only spaces is stored as null, and the row goes back to the icon shown for no
        // note.
        noteField().setText("   ");
        assertNull(press(DialogInterface.BUTTON_POSITIVE, 0).note);
        assertEquals(View.VISIBLE, row(0).deleteIcon.getVisibility());
    }

    @Test
    public void j10ClearRemovesTheNote() throws Exception {
        open("old", 1000);
        row(0).editIcon.performClick();
        // The negative button clears the note without the field being edited.
        assertNull(press(DialogInterface.BUTTON_NEGATIVE, 0).note);
    }

    @Test
    public void j10LongPressAndOkDeletesTheEntry() throws Exception {
        open(null, 1000, 2000);
        row(0).itemView.performLongClick();
        // The confirmation names the entry by its number after a #.
        assertEquals(activity.getString(R.string.delete_confirm, "#1"), text(dialog().getWindow().getDecorView(), android.R.id.message));
        // After entry 1 is deleted, the first remaining entry is entry 2.
        assertEquals(2, press(DialogInterface.BUTTON_POSITIVE, 0).idRow);
        assertEquals(1, adapter().getItemCount());
    }

    @Test
    public void j10NewEntryIsAnnouncedAsOneRowAfterTheShownOnes() throws Exception {
        open(null, 1000, 2000);
        StudyListAdapter adapter = adapter();
        int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        StudyEntry third = new StudyEntry(3, 6000);
        third.quanoMexOwnerId = 1;
        third.setLaps(new ArrayList(entries));
        store(third);
        waitFor(() -> adapter.getItemCount() == 3);
        // An insertion at position 2 with count 1 shows the two rows already shown were kept and
        // only the new row was announced.
        assertArrayEquals(new int[]{2, 1}, inserted);
    }

    @Test
    public void j10TwoDeletesInARowTakeTheRowsPressed() throws Exception {
        open(null, 1000, 1000, 1000, 1000);
        // The database waits until both are pressed, so no new list comes between them.
        SQLiteDatabase db = TimeRoomDatabase.getInstance(activity.getApplication()).getOpenHelper().getWritableDatabase().database;
        // The main thread holds a write transaction, so the deletes cannot reach the database
        // until it ends; the transaction itself writes nothing.
        db.beginTransaction();
        row(1).itemView.performLongClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // After entry 2 is deleted, the list already shows entries 1, 3 and 4, so position 2 holds
        // entry 4 before any new list comes from the database.
        assertEquals("4", row(2).idText.getText().toString());
        row(2).itemView.performLongClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The shown list is saved before the database is released, so the wait can tell the
        // database's next list apart.
        List shown = adapter().items;
        db.endTransaction();
        waitFor(() -> adapter().items != shown && adapter().items.size() == 2);
        // Entries 2 and 4 are gone, leaving 1 and 3, so each delete took the row that was pressed.
        assertEquals(3, ((StudyEntry) adapter().items.get(1)).idRow);
    }

    @Test
    public void j10EmptyStudyShowsTheEmptyView() throws Exception {
        open(null);
        assertEquals(0, adapter().getItemCount());
        assertEquals(View.VISIBLE, list().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void j11GraphHoldsOnePointPerEntry() throws Exception {
        open(null, 1000, 3000, 2000);
        GraphFragment graph = page(1, GraphFragment.class);
        waitFor(() -> graph.graphView.getSeries().size() == 1);
        List<Double> points = new ArrayList<>();
        Iterator<DataPointInterface> values = graph.graphView.getSeries().get(0).getValues(0, 10);
        values.forEachRemaining(p -> { points.add(p.getX()); points.add(p.getY()); });
        // Each point pairs an entry's position with its lap in ms; the y values 1000, 3000 and
        // 2000 are the laps, not the running totals 1000, 4000 and 6000.
        assertArrayEquals(new Object[]{1.0, 1000.0, 2.0, 3000.0, 3.0, 2000.0}, points.toArray());
    }

    @Test
    public void j11GraphDrawsRepeatedNumbersInListOrder() throws Exception {
        open(null, 1000, 3000);
        // A second entry numbered 1 makes the stored numbers 1, 2, 1.
        StudyEntry repeated = new StudyEntry(1, 6000);
        repeated.quanoMexOwnerId = 1;
        repeated.setLaps(new ArrayList(entries));
        store(repeated);
        GraphFragment graph = page(1, GraphFragment.class);
        // A highest x of 3.0 rather than 2 shows that x counts positions in the list, not the
        // stored numbers.
        waitFor(() -> graph.graphView.getSeries().size() == 1 && graph.graphView.getSeries().get(0).getHighestValueX() == 3.0);
    }

    @Test
    public void j12StatisticsFollowTheUnit() throws Exception {
        open(null, 1000, 3000, 2000);
        View stats = page(2, StatsFragment.class).getView();
        waitFor(() -> text(stats, R.id.count).equals("3"));
        StudyEntry last = entries.get(2);
        int[] values = {R.id.primary_value, R.id.secondary_value, R.id.tertiary_value, R.id.quaternary_value, R.id.extra_value};
        // The five value views show the last entry's statistics in im, the default unit.
        assertArrayEquals(new String[]{last.meanIM, last.medianIM, last.minIM, last.maxIM, last.staDevIM}, texts(stats, values));
        // commit writes synchronously, and the next assertion reads the views without waiting, so
        // the page must update during the preference change itself.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("time_units", "sc").commit();
        assertArrayEquals(new String[]{last.meanSC, last.medianSC, last.minSC, last.maxSC, last.staDevSC}, texts(stats, values));
        // The unit views hold the clock-formatted statistics, and the standard deviation goes in
        // the view with id name.
        assertArrayEquals(new String[]{last.mean, last.median, last.min, last.max, last.staDev}, texts(stats,
                R.id.primary_unit, R.id.secondary_unit, R.id.tertiary_unit, R.id.quaternary_unit, R.id.name));
        // The details list has one row per entry.
        assertEquals(3, ((RecyclerView) stats.findViewById(R.id.details_list)).getAdapter().getItemCount());
    }

    @Test
    public void j12OneEntryLeavesExtraAndFourthUnitUnwritten() throws Exception {
        open(null, 1000);
        View stats = page(2, StatsFragment.class).getView();
        waitFor(() -> text(stats, R.id.count).equals("1"));
        assertEquals(entries.get(0).maxIM, text(stats, R.id.quaternary_value));
        // Joining the two texts checks in one assertion that both views are empty.
        assertEquals("", text(stats, R.id.quaternary_unit) + text(stats, R.id.extra_value));
    }
}
