/*
 * Builds a StudyItem from one captured moment and hands its insert to a new single-thread
 * executor, so the click returns at once while the DAO writes in its own transaction.
 */
package actions;

import android.view.View;

import app.quanomex.TypedWrapper;
import app.quanomex.dao.DatabaseHolder;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.StartActivity;

import entity.StudyItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * StartActivity's create button (kind 3): stores a new study off the main thread. Its timeStamp is
 * the current date and time; its customName, built from the same moment down to the millisecond,
 * tells studies apart and serves as the export's file name.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final StartActivity activity;

    public ActivityClickListener(int kind, StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both strings come from this one Date, so the name and the timeStamp always describe the
        // same moment.
        Date now = new Date();
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now);
        // Locale.US keeps ASCII digits, and dashes stand in for colons to keep the name usable as
        // a file name: a click at 14:05:09.042 ends the name with _14-05-09-042.
        String customName = new SimpleDateFormat("'Study_'yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(now);
        StudyItem item = new StudyItem(timeStamp, customName);
        TypedWrapper repository = new TypedWrapper(activity.getApplication());
        Executors.newSingleThreadExecutor().submit(
                () -> ((DatabaseHolder) repository.value).insertStudy(item));
    }
}
