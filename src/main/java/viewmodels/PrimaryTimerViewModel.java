package viewmodels;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import java.util.Timer;

/**
 * The total timer of a study. It ticks like the lap timer and reports whether it runs.
 */
public class PrimaryTimerViewModel extends SecondaryTimerViewModel {
    public final MutableLiveData<Boolean> running = new MutableLiveData<>();

    /** Starts ticking from base plus the time kept from earlier runs. */
    public void start(long base) {
        accumulatedTime += base;
        startTime = SystemClock.uptimeMillis();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTickTask(this, 0), 0L, 1L);
        running.setValue(Boolean.TRUE);
    }
}
