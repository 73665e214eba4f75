/*
 * Holds the lap timer's clock state, shared with TimerTickTask. startTime is the uptime at the
 * last start, accumulatedTime is the total carried from before it, and currentTime is the span of
 * the running stretch; reset zeroes these and cancels the timer.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Timer;

/**
 * The lap timer. A TimerTickTask on timer posts accumulatedTime plus the time since startTime to
 * elapsedTime.
 */
public class SecondaryTimerViewModel extends ViewModel {
    public long startTime;
    public Timer timer;
    public long accumulatedTime;
    public long currentTime;
    public final MutableLiveData<Long> elapsedTime = new MutableLiveData<>();

    /** Stops the timer and shows zero. */
    public void reset() {
        // timer stays null until a start has built one. cancel stops further ticks, but a tick
        // already running may still post.
        if (timer != null) {
            timer.cancel();
        }
        // startTime is left as it is; only the next start sets it again.
        accumulatedTime = 0L;
        currentTime = 0L;
        // Posted like the ticks, so a tick still waiting for the main thread cannot show after it.
        elapsedTime.postValue(0L);
    }
}
