/*
 * Computes one timer reading, which is how long the current run has lasted plus the time carried
 * from before, and posts it to the view model's elapsedTime.
 */
package viewmodels;

import android.os.SystemClock;

import java.util.TimerTask;

/**
 * One tick of a timer, run on the timer's thread: the elapsed time goes to the main thread with
 * postValue.
 */
public final class TimerTickTask extends TimerTask {
    public final SecondaryTimerViewModel viewModel;
    public final int kind;

    public TimerTickTask(SecondaryTimerViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The span is kept on the view model for later reads. Example: startTime 1000 and uptime
        // 1500 give 500.
        viewModel.currentTime = SystemClock.uptimeMillis() - viewModel.startTime;
        // With accumulatedTime 2000 this posts 2500. If several posts happen before the main
        // thread runs, only the latest value is delivered.
        viewModel.elapsedTime.postValue(viewModel.accumulatedTime + viewModel.currentTime);
    }
}
