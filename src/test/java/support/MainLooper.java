/*
 * Polls a condition so background work, such as database threads, can finish, running main-looper
 * tasks and sleeping 10 ms between tries.
 */
package support;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

public final class MainLooper {

    /** Runs the main looper's due tasks, without moving the fake clock, until the condition holds (at most about 5 s). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        // A failure here means the condition never held within the 500 tries.
        assertTrue(condition.getAsBoolean());
    }
}
