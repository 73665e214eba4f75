/*
 * One Observer class for four LiveData sources, chosen by kind. Each one writes the value into
 * MainActivity's state, and the two timer kinds also redraw their text.
 */
package listeners;

import androidx.lifecycle.Observer;

import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.MainActivity;

import entity.Study;
import entity.StudyEntry;
import formatting.TimeFormatter;

import java.util.List;

/**
 * Kind 0 takes the loaded study with its entries, kinds 1 and 2 keep and draw the total and the
 * lap time in the chosen units, kind 3 keeps whether the timers run.
 */
public final class MainObserver implements Observer {
    public final MainActivity activity;
    public final int kind;

    public MainObserver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                List<Study> list = (List<Study>) value;
                // A null or empty list, as when the study is gone, leaves the activity's previous
                // study, lapList and lastLap untouched.
                if (list != null && !list.isEmpty()) {
                    activity.study = list.get(0);
                    // lapList is the study's own times list, and lastLap is its last element, or
                    // null when there are no entries yet.
                    activity.lapList = activity.study.times;
                    activity.lastLap = activity.lapList.isEmpty() ? null : (StudyEntry) activity.lapList.get(activity.lapList.size() - 1);
                }
                break;
            case 1:
                activity.primaryElapsed = (Long) value;
                // The raw milliseconds are kept in primaryElapsed, and only the text is converted,
                // into activity.timeUnits; 72000 ms in dm shows 1.20.
                activity.primaryTimeText.setText(TimeFormatter.formatInUnits(activity.timeUnits, activity.primaryElapsed));
                break;
            case 2:
                activity.secondaryElapsed = (Long) value;
                activity.secondaryTimeText.setText(TimeFormatter.formatInUnits(activity.timeUnits, activity.secondaryElapsed));
                break;
            // Every kind other than 0, 1 and 2 is treated as the running flag, and the value is
            // cast to Boolean.
            default:
                activity.isRunning = (Boolean) value;
                break;
        }
    }
}
