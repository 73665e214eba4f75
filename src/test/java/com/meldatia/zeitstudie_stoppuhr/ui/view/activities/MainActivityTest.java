/*
 * Drives the timer screen MainActivity end to end, with a fresh database per test. open() stores a
 * study and its entries off the main thread and starts the activity on it, and toggle() presses
 * the button that starts the timer and then takes laps. advance() moves the main looper's clock,
 * which SystemClock.uptimeMillis follows under Robolectric, so the timer threads post matching
 * totals. The tests cover laps, resuming a stored total, reset, settings, leaving the screen and
 * CSV export.
 */
package com.meldatia.zeitstudie_stoppuhr.ui.view.activities;

import static support.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.meldatia.zeitstudie_stoppuhr.R;
import com.meldatia.zeitstudie_stoppuhr.data.api.TimeRoomDatabase;
import com.opencsv.CSVReader;

import app.quanomex.TypedWrapper;
import entity.StudyEntry;
import entity.StudyItem;
import tasks.RepositoryTask;

import java.io.File;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void freshDatabase() {
        TimeRoomDatabase.instance = null;
        // Frames would move the fake clock on their own; only advance() may move it here.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopTimers() {
        // Cancelling stops the timer threads, which would otherwise keep posting into the next
        // test.
        if (activity != null && activity.primaryTimerViewModel.timer != null) activity.primaryTimerViewModel.timer.cancel();
        if (activity != null && activity.secondaryTimerViewModel.timer != null) activity.secondaryTimerViewModel.timer.cancel();
    }

    /** Stores a study (the first of a fresh database: id 1) and entries with these totals, then opens it. */
    private void open(long... totals) throws Exception {
        // Each write waits on get(), so it is stored before the activity loads.
        Executors.newSingleThreadExecutor().submit(() -> TimeRoomDatabase.getInstance(app).getQuanoMexDao()
                .insertStudy(new StudyItem("2026-12-15 20:00:00", "study1"))).get();
        ArrayList<StudyEntry> entries = new ArrayList<>();
        for (long total : totals) {
            StudyEntry entry = new StudyEntry(entries.size() + 1, total);
            // Each lap is its total minus the previous total: totals 36000 and 60000 give laps
            // 36000 and 24000. Each entry gets a copy of the entries before it as its laps.
            entry.lgLapTime = entries.isEmpty() ? total : total - entries.get(entries.size() - 1).lgTotalTime;
            entry.setLaps(new ArrayList<>(entries));
            entries.add(entry);
            // This is the same path the app's writes take: RepositoryTask sets owner 1 and inserts
            // the entry.
            Executors.newSingleThreadExecutor().submit(new RepositoryTask(new TypedWrapper(app), 1, entry, 2)).get();
        }
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("TIME_STUDY_ID", 1)).setup();
        activity = controller.get();
        // Loading is asynchronous, so the test waits until the study and every stored entry are in
        // lapList.
        waitFor(() -> activity.study != null && activity.lapList.size() == totals.length);
    }

    /** Moves the fake clock on and waits until the timer threads have posted the primary total. */
    private void advance(long ms, long expectedTotal) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // Ticks arrive through postValue, so the total shows up some time after the clock moves.
        waitFor(() -> activity.primaryElapsed == expectedTotal);
    }

    private void toggle() {
        activity.toggleButton.performClick();
    }

    private StudyEntry entry(int index) {
        return (StudyEntry) activity.lapList.get(index);
    }

    @Test
    public void j6LapsAreStoredWithTotalLapAndNumber() throws Exception {
        open();
        toggle();
        advance(36000, 36000);
        // The first press started the timer; this second press after 36 s takes lap 1 with a lap
        // time of 36000.
        toggle();
        waitFor(() -> activity.lapList.size() == 1);
        advance(24000, 60000);
        // The lap timer restarted at lap 1, so it reads 24000 while the total reads 60000.
        waitFor(() -> activity.secondaryElapsed == 24000);
        toggle();
        waitFor(() -> activity.lapList.size() == 2);
        assertEquals(1, entry(0).idRow);
        assertEquals(36000, entry(0).lgLapTime);
        assertEquals(2, entry(1).idRow);
        assertEquals(60000, entry(1).lgTotalTime);
        assertEquals(24000, entry(1).lgLapTime);
        assertEquals(1, entry(1).quanoMexOwnerId);
        // The mean of two laps is 60000 / 2 = 30000 ms, shown as 00:00:30.000.
        assertEquals("00:00:30.000", entry(1).mean);
        assertEquals(entry(1), activity.lastLap);
    }

    @Test
    public void isloadedResumesFromTheLastTotalOnceAcrossAPause() throws Exception {
        open(15000);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isloaded", true).commit();
        toggle();
        // With isloaded set, the total starts from the stored 15000, so it reads 16000 one second
        // later.
        advance(1000, 16000);
        // No time passes between these two key events. Another second then gives 17000, so the
        // total carried on from 16000 and did not start again from 15000.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        advance(1000, 17000);
        toggle();
        waitFor(() -> activity.lapList.size() == 2);
        // Lap 2 is 17000 − 15000 = 2000.
        assertEquals(2000, entry(1).lgLapTime);
    }

    @Test
    public void j7ResetStopsBothTimersAtZeroAndStoresNothing() throws Exception {
        open();
        toggle();
        advance(5000, 5000);
        activity.resetButton.performClick();
        // Five more seconds of clock and a short real sleep let any tick already running on a
        // timer thread post. Idling then delivers that tick, and both readings must still be 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        Thread.sleep(50);
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.primaryElapsed);
        assertEquals(0, activity.secondaryElapsed);
        assertFalse(activity.isRunning);
        assertEquals(activity.getString(R.string.start), activity.toggleButton.getText().toString());
        assertFalse(activity.resetButton.isEnabled());
        // The decimal comma some locales use is turned into a point before comparing.
        assertEquals("0.00", activity.primaryTimeText.getText().toString().replace(',', '.'));
        assertTrue(activity.lapList.isEmpty());
    }

    @Test
    public void j7LapAfterResetIsMeasuredFromZero() throws Exception {
        open();
        toggle();
        advance(1000, 1000);
        toggle();
        waitFor(() -> activity.lapList.size() == 1);
        activity.resetButton.performClick();
        toggle();
        // The total is back at 1000 after one second, so the reset dropped the first 1000 ms.
        advance(1000, 1000);
        toggle();
        waitFor(() -> activity.lapList.size() == 2);
        // After the reset the lap is measured from zero, so a total of 1000 gives a lap of 1000.
        assertEquals(1000, entry(1).lgLapTime);
    }

    @Test
    public void j8SettingsTakeEffectWhileOpen() throws Exception {
        open();
        toggle();
        advance(36000, 36000);
        // The settings are written while the screen is open, and the asserts that follow need no
        // restart to see the change. The unit sc shows 36000 ms as 36.00, and the keep-screen-on
        // flag is set.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time_units", "sc").putBoolean("screen", true)
                .putBoolean("vibration", false).putBoolean("volumekeys", false).commit();
        assertEquals("36.00", activity.primaryTimeText.getText().toString().replace(',', '.'));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // With volume keys off, the key is still consumed and returns true, but the timer keeps
        // running.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(activity.isRunning);
        toggle();
        // With vibration off, a lap press does not vibrate.
        assertFalse(shadowOf(activity.vibrator).isVibrating());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("vibration", true).putBoolean("volumekeys", true).commit();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        // With both settings on again, the volume-up release vibrates and the volume-down press
        // stops the timer.
        assertTrue(shadowOf(activity.vibrator).isVibrating());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(activity.isRunning);
    }

    @Test
    public void j8SettingsOpenedFromTheMenuReachTheRunningTimerScreen() throws Exception {
        open();
        toggle();
        advance(36000, 36000);
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        // The menu item opens SettingsActivity. The pause, stop, restart and resume below act out
        // returning from it after a setting changed.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time_units", "sc").commit();
        controller.restart().resume();
        assertFalse(activity.isFinishing());
        assertTrue(activity.isRunning);
        // Back from settings, the timer still runs and the new unit shows.
        assertEquals("36.00", activity.primaryTimeText.getText().toString().replace(',', '.'));
    }

    @Test
    public void j9RunningAsksBeforeLeaving() throws Exception {
        open();
        toggle();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and the activity stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling 100 ms lets the dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The home menu item asks the same question, and its positive button finishes the
        // activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void j9StoppedLeavesWithoutDialog() throws Exception {
        open();
        // When the timer is not running, back finishes the activity at once without a dialog.
        activity.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void j13ExportWritesCsvAndSharesIt() throws Exception {
        open(36000, 60000);
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        // The file is named after the study's name, study1, and sits under TimeFileFolder2 in the
        // app's files directory.
        File csv = new File(app.getFilesDir(), "TimeFileFolder2/study1.csv");
        List<String[]> rows = new CSVReader(new FileReader(csv)).readAll();
        // There is one header row plus one row per entry, and the header has at least 20 columns.
        assertEquals(3, rows.size());
        assertEquals(activity.getString(R.string.studynumber), rows.get(0)[0]);
        assertEquals(activity.getString(R.string.secondarylap2), rows.get(0)[19]);
        String[] first = rows.get(1);
        assertEquals("1", first[0]);
        // The expected numbers are formatted with %f in the default locale, so the check holds
        // whatever decimal separator that locale uses.
        assertEquals(String.format(Locale.getDefault(), "%f", 1.0f), first[4]);
        assertEquals("60", first[6]);
        assertEquals(String.format(Locale.getDefault(), "%f", 1000.0f), first[10]);
        // The second entry shows 00:00:24.000 in column 3, which matches its lap of 60000 − 36000
        // = 24000 ms.
        assertEquals("00:00:24.000", rows.get(2)[3]);
        // The share goes through a chooser that wraps a send intent. That intent carries the CSV
        // type, a read grant and the file provider's URI under exports.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/csv", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.meldatia.zeitstudie_stoppuhr.fileprovider/exports/study1.csv", uri.toString());
    }

    @Test
    public void j13EmptyStudyWritesNothingAndToasts() throws Exception {
        open();
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        // With no entries, the export folder is never created and only the toast appears.
        assertFalse(new File(app.getFilesDir(), "TimeFileFolder2").exists());
        assertEquals(activity.getString(R.string.nosharetext), ShadowToast.getTextOfLatestToast());
    }
}
