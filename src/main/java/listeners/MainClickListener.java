/*
 * Drives MainActivity's controls: start/stop goes to toggleTimer, and reset works directly on the
 * two timer view models, the buttons and lastLap.
 */
package listeners;

import android.view.View;

import com.meldatia.zeitstudie_stoppuhr.R;
import com.meldatia.zeitstudie_stoppuhr.ui.view.activities.MainActivity;

/**
 * Kind 0 is the start/stop button. Kind 1 resets: both timers stop and show zero, nothing is
 * stored, and the last entry is forgotten, so the next lap is measured from zero.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.toggleTimer();
                break;
            default:
                activity.primaryTimerViewModel.reset();
                // Only the primary model's running flag is set to false here; the secondary model
                // is only reset.
                activity.primaryTimerViewModel.running.setValue(Boolean.FALSE);
                activity.secondaryTimerViewModel.reset();
                // The toggle button goes back to its start label and reset is disabled, to match
                // stopped timers at zero.
                activity.toggleButton.setText(activity.getString(R.string.start));
                activity.resetButton.setEnabled(false);
                activity.lastLap = null;
                break;
        }
    }
}
