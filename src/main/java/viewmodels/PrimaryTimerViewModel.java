/*
 * Starts the total timer. It picks the starting offset, records the start instant, schedules ticks
 * that post the running total, and then marks the timer as running.
 */
package viewmodels;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import java.util.Timer;

/**
 * The total timer of a study. It ticks like the lap timer and reports whether it runs.
 */
public class PrimaryTimerViewModel extends SecondaryTimerViewModel {
    public final MutableLiveData<Boolean> running = new MutableLiveData<>();

    /** Starts ticking from the time kept from earlier runs, or from base when nothing is kept yet. */
    public void start(long base) {
        // A kept value of zero counts as nothing kept, so after reset the base is used again.
        // Example: with base 15000, a tick 1000 ms after start posts 16000, while a start with
        // 16000 already kept ignores base.
        if (accumulatedTime == 0L) {
            accumulatedTime = base;
        }
        startTime = SystemClock.uptimeMillis();
        timer = new Timer();
        // Delay 0 makes the first tick run at once, then one every 1 ms at a fixed rate on the new
        // timer's thread. Each start needs a new Timer because a cancelled one cannot schedule
        // again.
        timer.scheduleAtFixedRate(new TimerTickTask(this, 0), 0L, 1L);
        // setValue must be called on the main thread, unlike the ticks' postValue, so start must
        // be called there too.
        running.setValue(Boolean.TRUE);
    }
}
