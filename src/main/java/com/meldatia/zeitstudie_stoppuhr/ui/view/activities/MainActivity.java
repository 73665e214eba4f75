/*
 * Runs a two-clock time study for the study whose id comes in the launching Intent. onCreate wires
 * four activity-scoped ViewModels, a tabbed ViewPager2, MainObserver instances and the two
 * buttons. toggleTimer then either starts both clocks or, while they run, stores a StudyEntry for
 * the lap and restarts the second clock. Shared preferences set the unit label, keep-screen-on
 * flag, vibration and volume-key switches, both at start and through onSharedPreferenceChanged
 * while the listener is registered between onCreate and onDestroy. The share menu item writes the
 * study's entries into a CSV file and passes it to StudyExporter.shareFile, and Back and Up both
 * go through confirmExit.
 */
package com.meldatia.zeitstudie_stoppuhr.ui.view.activities;

import com.meldatia.zeitstudie_stoppuhr.R;

import androidx.appcompat.app.AlertDialog;

import helpers.TabTitleStrategy;
import helpers.VibrationHelper;

import com.google.android.material.tabs.TabLayoutMediator;

import entity.Study;
import entity.StudyEntry;

import listeners.ConfirmDialogListener;
import listeners.MainClickListener;
import listeners.MainObserver;
import listeners.NegativeDialogListener;
import listeners.ViewDialogListener;

import viewmodels.PrimaryTimerViewModel;
import viewmodels.RecordsViewModel;
import viewmodels.SecondaryTimerViewModel;
import viewmodels.SessionViewModel;
import viewmodels.TimerTickTask;

import app.ui.studylist.StudyPagerAdapter;

import formatting.TimeFormatter;

import export.StudyExporter;

import tasks.RepositoryTask;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.quanomex.TypedWrapper;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import androidx.preference.PreferenceManager;

import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The preference listener is registered in onCreate and removed in onDestroy, so edits made on the
 * settings screen reach this instance while it is alive.
 */
public class MainActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
 //Implementing interface used when key-value pairs are changed.

    public static ViewPager2 viewPager;
    /**
     * Both clock ViewModels have their timer, accumulatedTime, currentTime and startTime fields
     * changed directly by this class, next to their own start and reset methods.
     */
    public PrimaryTimerViewModel primaryTimerViewModel;
    public SecondaryTimerViewModel secondaryTimerViewModel;

    public RecordsViewModel recordsViewModel;
    public SessionViewModel sessionViewModel;

    /**
     * This class only reads these after the initial 0: toggleTimer uses primaryElapsed for lap
     * entries, and onSharedPreferenceChanged redraws both texts from them, so their values come
     * from code that writes these public fields.
     */
    public long primaryElapsed = 0L;
    public long secondaryElapsed = 0L;
    public TextView headerTextLeft, headerTextRight, primaryTimeText, secondaryTimeText, timeUnitsText;

    public Study study;
    /**
     * Stays null until assigned elsewhere; toggleTimer uses it to resume the first clock from a
     * loaded total and as the base for lap-time differences.
     */
    public StudyEntry lastLap = null;
    /**
     * Raw list whose size plus one numbers the next entry; it is also handed to
     * StudyEntry.setLaps.
     */
    public ArrayList lapList = new ArrayList<>();
    public String timeUnits;
    /**
     * Stays 0 when the Intent carries no extras, and is then passed as 0 to the pager adapter,
     * loadStudy and RepositoryTask.
     */
    public int studyId;
    public Vibrator vibrator;
    public Button toggleButton;
    public Button resetButton;
    /**
     * Not assigned in this class; toggleTimer, confirmExit and the volume-down handler branch on
     * it, so whatever sets it decides which path a press takes.
     */
    public boolean isRunning;
    public boolean vibrationEnabled;
    public boolean volumeKeysEnabled;
    public SharedPreferences preferences;

    //Abfang der Hardware Buttons
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Both volume keys are consumed on every action by returning true, so the system volume
        // never changes on this screen; only one edge of each key does any work.
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        switch (keyCode) {

            // Acting on ACTION_UP means a held key, which repeats ACTION_DOWN, still toggles only
            // once per release.
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_UP) {
                    if (volumeKeysEnabled)
                        toggleTimer();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    // Halts both clocks without recording a lap: each clock's current run is added
                    // to accumulatedTime before cancel, e.g. 5000 accumulated plus 1200 current
                    // becomes 6200, so time already counted is kept.
                    if ((volumeKeysEnabled) && (isRunning)) {
                        // Uhr 1 anhalten
                        Timer primaryTimer = primaryTimerViewModel.timer;
                        if (primaryTimer != null) {
                            primaryTimerViewModel.accumulatedTime += primaryTimerViewModel.currentTime;
                            primaryTimer.cancel();
                        }
                        // Only the first clock publishes running = false, which reaches the
                        // observer registered on its running LiveData in onCreate.
                        primaryTimerViewModel.running.setValue(Boolean.FALSE);

                        // Uhr 2 anhalten
                        Timer secondaryTimer = secondaryTimerViewModel.timer;
                        if (secondaryTimer != null) {
                            secondaryTimerViewModel.accumulatedTime += secondaryTimerViewModel.currentTime;
                            secondaryTimer.cancel();
                        }
                    }
                }
                return true;
            default:
                // Every other key keeps its normal handling, including Back, which ends in
                // onBackPressed.
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is routed through the same check as Up, so a running study is never left without
        // the confirmation dialog.
        confirmExit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Fetched once here; used only in toggleTimer, and only on Android O and later.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

// Benutzeroberflaeche mit Listen verbinden

        recordsViewModel = new ViewModelProvider(this).get(RecordsViewModel.class);
        // Scoped to this activity, so their state, including the timers held in the two clock
        // ViewModels, outlives a configuration change such as rotation.
        primaryTimerViewModel = new ViewModelProvider(this).get(PrimaryTimerViewModel.class);
        secondaryTimerViewModel = new ViewModelProvider(this).get(SecondaryTimerViewModel.class);
        sessionViewModel = new ViewModelProvider(this).get(SessionViewModel.class);

        Bundle extras = getIntent().getExtras();

        if (extras != null) // extras what we got from Intent
        {
            studyId = extras.getInt("TIME_STUDY_ID");
            // finish only schedules the close, so the rest of onCreate still runs with this
            // non-positive id after the toast.
            if (studyId <= 0) {
                Toast.makeText(getApplicationContext(), "Error: Intent is empty.", Toast.LENGTH_SHORT).show();
                this.finish();
            }
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this); //To Register the change Listener in main activity

        viewPager = findViewById(R.id.viewPager);
        StudyPagerAdapter adapter = new StudyPagerAdapter(this, studyId);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // Three tab titles, in tab order, handed to TabTitleStrategy together with the value 10.
        String[] strings = new String[]{
                getResources().getString(R.string.notes),
                getResources().getString(R.string.tags),
                getResources().getString(R.string.details)
        };

        // TabLayout mit dem ViewPager verbinden
        new TabLayoutMediator(tabLayout, viewPager, new TabTitleStrategy(10, strings)).attach();

        // The loaded study feeds a MainObserver with code 0; the observers below use codes 1 and 2
        // for the two elapsed-time streams and 3 for the first clock's running flag.
        recordsViewModel.loadStudy(studyId).observe(this, new MainObserver(this, 0));

        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        headerTextLeft = findViewById(R.id.teamTopName);
        headerTextRight = findViewById(R.id.teamBottomName);
        primaryTimeText = findViewById(R.id.teamTopTime);
        secondaryTimeText = findViewById(R.id.teamBottomTime);
        timeUnitsText = findViewById(R.id.timerNums);

        //Schaltet je nach Einstellung den Standby deaktivieren ein oder aus
        if (preferences.getBoolean("screen", false))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The same keys and defaults are read again in onSharedPreferenceChanged, so any change
        // here must be made there too.
        timeUnits = preferences.getString("time_units", "im");
        timeUnitsText.setText(timeUnits);
        vibrationEnabled = preferences.getBoolean("vibration", true);
        volumeKeysEnabled = preferences.getBoolean("volumekeys", true);

        MainObserver panelAObserver = new MainObserver(this, 1);

        primaryTimerViewModel.elapsedTime.observe(this, panelAObserver);

        MainObserver panelBObserver = new MainObserver(this, 2);

        secondaryTimerViewModel.elapsedTime.observe(this, panelBObserver);

        MainObserver panelAnameObserver = new MainObserver(this, 3);

        primaryTimerViewModel.running.observe(this, panelAnameObserver);


        toggleButton = findViewById(R.id.buttonStart);
        resetButton = findViewById(R.id.buttonRestart);
        // Stays disabled until toggleTimer runs for the first time.
        resetButton.setEnabled(false);
        toggleButton.setOnClickListener(new MainClickListener(this, 0));
        resetButton.setOnClickListener(new MainClickListener(this, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        //To Unregister the preferenceChanger.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Up returns true directly; the other handled cases break and still end in the super call
        // at the bottom.
        switch (item.getItemId()) {

            case android.R.id.home:
                confirmExit();
                return true;

            case R.id.menu_about:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_share:
                // study must already be non-null here, since study.quanoMex.customName names the
                // file below.
                StudyExporter exportStudy = new StudyExporter(MainActivity.this, study);
                if (exportStudy.entries.size() > 0) {
                    // The same private folder is emptied by StartActivity.onResume, so exported
                    // CSV files last only until the start screen resumes.
                    File folder = new File(getFilesDir(), "TimeFileFolder2");
                    if (!folder.exists())
                        folder.mkdir();
                    // If mkdir fails, only this check stands between it and the export, which is
                    // then skipped without a message.
                    if (folder.exists() && folder.isDirectory()) {
                        try {
                            // The name depends only on customName, so a later export of the same
                            // study overwrites the earlier file, because FileOutputStream
                            // truncates by default.
                            String csvFileName = study.quanoMex.customName + ".csv";
                            File csvFile = new File(folder, csvFileName);
                            FileOutputStream outputFile = new FileOutputStream(csvFile);
                            OutputStreamWriter streamWriter = new OutputStreamWriter(outputFile);
                            CSVWriter csvWrite = new CSVWriter(streamWriter);
                            ArrayList<String[]> allRows = new ArrayList<String[]>();
                            // The header has 20 columns, the same count as the values in each
                            // entry row below.
                            allRows.add(new String[]{getResources().getString(R.string.studynumber), getResources().getString(R.string.record), getResources().getString(R.string.timestamp), getResources().getString(R.string.time), getResources().getString(R.string.primaryspeedkmh), getResources().getString(R.string.secondaryspeedkmh), getResources().getString(R.string.primaryrounds), getResources().getString(R.string.secondaryrounds), getResources().getString(R.string.primaryspeedmin), getResources().getString(R.string.secondaryspeedmin), getResources().getString(R.string.primarymeter), getResources().getString(R.string.secondarymeter), getResources().getString(R.string.primaryinteger), getResources().getString(R.string.secondaryinteger), getResources().getString(R.string.note), getResources().getString(R.string.primarylap1), getResources().getString(R.string.primarylap2), getResources().getString(R.string.primarylap3), getResources().getString(R.string.secondarylap1), getResources().getString(R.string.secondarylap2)});
                            // One row per exporter entry, in the exporter's list order; mean,
                            // median, min, max and staDev are joined to an empty string, so a null
                            // value shows up as the text null.
                            for (int i = 0; i < exportStudy.entries.size(); i++) {
                                String note = "";
                                if (exportStudy.entries.get(i).note != null) {
                                    note = exportStudy.entries.get(i).note;
                                }
                                // Worked values for lgTotalTime 36000: column 5 gives 36000 / 0.036
                                // / 1000 / 1000 = 1.0, column 7 gives 36000 / 3 * 5 / 1000 = 60,
                                // and column 11 gives 36000 / 0.036 / 1000 = 1000.0. Numbers use
                                // the default locale, so decimals may be written with a comma. A
                                // null note becomes an empty cell.
                                allRows.add(new String[]{String.format(Locale.getDefault(), "%d", exportStudy.entries.get(i).idRow), "" + exportStudy.entries.get(i).startTimeStr, "" + TimeFormatter.formatTime(exportStudy.entries.get(i).lgTotalTime), "" + TimeFormatter.formatTime(exportStudy.entries.get(i).lgLapTime), String.format(Locale.getDefault(), "%f", (float) (exportStudy.entries.get(i).lgTotalTime / 0.036 / 1000.00) / 1000.00f), String.format(Locale.getDefault(), "%f", (float) (exportStudy.entries.get(i).lgLapTime / 0.036 / 1000.00) / 1000.00f), String.format(Locale.getDefault(), "%d", (((int) ((exportStudy.entries.get(i).lgTotalTime / 3) * 5)) / 1000)), String.format(Locale.getDefault(), "%d", exportStudy.entries.get(i).inLapHM), String.format(Locale.getDefault(), "%f", TimeFormatter.toSeconds((exportStudy.entries.get(i).lgTotalTime)) / 60.00), String.format(Locale.getDefault(), "%f", TimeFormatter.toSeconds((exportStudy.entries.get(i).lgLapTime)) / 60.00), String.format(Locale.getDefault(), "%f", (float) (((exportStudy.entries.get(i).lgTotalTime) / 0.036 / 1000.00))), String.format(Locale.getDefault(), "%f", (float) (((exportStudy.entries.get(i).lgLapTime) / 0.036 / 1000.00))), String.format(Locale.getDefault(), "%d", (TimeFormatter.toSeconds((exportStudy.entries.get(i).lgTotalTime)))), String.format(Locale.getDefault(), "%d", (TimeFormatter.toSeconds((exportStudy.entries.get(i).lgLapTime)))), "" + note, "" + exportStudy.entries.get(i).mean, "" + exportStudy.entries.get(i).median, "" + exportStudy.entries.get(i).min, "" + exportStudy.entries.get(i).max, "" + exportStudy.entries.get(i).staDev});
                            }
                            // Exceptions from writeNext are discarded here, which leaves
                            // checkError as the only failure signal before the file is shared.
                            try {
                                for (String[] row : allRows) {
                                    csvWrite.writeNext(row);
                                }
                            } catch (Exception ignored) {
                                //ignore.
                            }
                            // checkError flushes the results and reports a row that failed to write.
                            if (csvWrite.checkError()) throw csvWrite.getException();
                            // Closing before shareFile means the receiving app gets a complete
                            // file.
                            csvWrite.close();
                            exportStudy.shareFile(csvFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "The specified file could not be written.", Toast.LENGTH_LONG).show();
                        }
                    }
                } else Toast.makeText(this, getResources().getString(R.string.nosharetext), Toast.LENGTH_LONG).show();
                break;
            case R.id.menu_settings:
                Intent intent2 = new Intent(this, SettingsActivity.class);
                startActivity(intent2);
                break;
            case R.id.menu_help:
                //Layout-Datei laden
                View showResource = getLayoutInflater().inflate(R.layout.fragment_datei, null); // Inflate myDialog xml
                //Meldung generieren
                AlertDialog.Builder helpDialog = new AlertDialog.Builder(this);
                helpDialog.setView(showResource);
                helpDialog.setPositiveButton(android.R.string.ok, new ViewDialogListener(this, showResource, 0));
                //Meldung anzeigen
                helpDialog.create().show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //Praferenzen Einstellung

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        //sharedPreferences points to the same object as preferences
        if (key.equalsIgnoreCase("time_units")) {
            // The keys are checked one after another and never match together, so only the
            // matching branch does work; both clock texts are reformatted at once from the stored
            // elapsed values, even while the clocks are stopped.
            timeUnits = preferences.getString("time_units", "im");
            timeUnitsText.setText(timeUnits);
            primaryTimeText.setText(TimeFormatter.formatInUnits(timeUnits, primaryElapsed));
            secondaryTimeText.setText(TimeFormatter.formatInUnits(timeUnits, secondaryElapsed));
        }
        if (key.equalsIgnoreCase("screen")) {
            if (sharedPreferences.getBoolean("screen", false))
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            else
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (key.equalsIgnoreCase("vibration")) {
            vibrationEnabled = preferences.getBoolean("vibration", true);
        }
        if (key.equalsIgnoreCase("volumekeys")) {
            volumeKeysEnabled = preferences.getBoolean("volumekeys", true);
        }
    }

    @Override
    public final void onStop() {
        // Settings, About, the share chooser or another app cover this screen without closing it,
        // so its timers run on and setting changes reach it.
        super.onStop();
    }

    /**
     * When not running it closes at once; otherwise the yes button goes to ConfirmDialogListener
     * with code 0, and no goes to NegativeDialogListener, so what happens on confirmation lives
     * there.
     */
    public final void confirmExit() {
        if (!isRunning) {
            finish();
        } else {
            String message = getResources().getString(R.string.exitconfirm);
            AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
            exitDialog.setMessage(message);
            exitDialog.setPositiveButton(android.R.string.yes, new ConfirmDialogListener(this, 0));
            NegativeDialogListener negativeListener = new NegativeDialogListener();
            exitDialog.setNegativeButton(android.R.string.no, negativeListener);
            exitDialog.create().show();
        }
    }

    /**
     * Reset is enabled on the first press in either state, so it stays disabled only until the
     * clocks have been used once.
     */
    public final void toggleTimer() {

        resetButton.setEnabled(true);
        if (!isRunning) {
            // EVENT 02:  UHR 1 & 2 wurden GESTARTET

            toggleButton.setText(getString(R.string.stop));

            // Uhr 1 vorbereiten
            if ((preferences.getBoolean("isloaded", false)) && (lastLap != null)) {
                primaryTimerViewModel.start(lastLap.lgTotalTime);
            } else {
                primaryTimerViewModel.start(0L);
            }

            // Uhr 2 starten
            secondaryTimerViewModel.startTime = SystemClock.uptimeMillis();
            // A new Timer is created each time, because a cancelled java.util.Timer cannot
            // schedule again.
            secondaryTimerViewModel.timer = new Timer();
            secondaryTimerViewModel.timer.scheduleAtFixedRate(new TimerTickTask(secondaryTimerViewModel, 0), 0L, 1L);
        } else {
            toggleButton.setText(getString(R.string.start));
            // VibrationEffect exists only from API 26, so older devices get no vibration; cancel
            // first so a running vibration is replaced.
            if (vibrationEnabled) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibrationEffect vibrationEffect = VibrationHelper.createEffect();
                    vibrator.cancel();
                    vibrator.vibrate(vibrationEffect);
                }
            }

            // The entry number is the lap count plus one, and its total is the first clock's
            // current elapsed value.
            StudyEntry newEntry = new StudyEntry((lapList.size() + 1), primaryElapsed);
            // Lap time is the difference from the previous total, e.g. 95000 minus 60000 gives
            // 35000; with no earlier lap it equals the total.
            if ((lapList.size() >= 1) && (lastLap != null)) {
                newEntry.lgLapTime = (primaryElapsed - lastLap.lgTotalTime);
            } else {
                newEntry.lgLapTime = primaryElapsed;
            }

            newEntry.setLaps(lapList);

            TypedWrapper repository = recordsViewModel.repository;
            // A one-thread executor per stop runs RepositoryTask with code 2; shutdown right after
            // submit still lets that task finish, while the UI thread returns at once.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new RepositoryTask(repository, studyId, newEntry, 2));
            executor.shutdown();

            // Cleared after every recorded lap, so the next start begins the first clock at 0
            // unless the flag is set again.
            preferences.edit().putBoolean("isloaded", false).apply();

            // Uhr 2 zurücksetzen und neu starten
            secondaryTimerViewModel.reset();
            secondaryTimerViewModel.startTime = SystemClock.uptimeMillis();
            secondaryTimerViewModel.timer = new Timer();
            secondaryTimerViewModel.timer.scheduleAtFixedRate(new TimerTickTask(secondaryTimerViewModel, 0), 0L, 1L);
        }
    }
}
