/*
 * Builds a single 100 ms pulse at the device's default amplitude, since VibrationEffect exists
 * only from API 26.
 */
package helpers;

import android.os.VibrationEffect;

import androidx.annotation.RequiresApi;

/**
 * The short vibration when a lap is stored (API 26+).
 */
public final class VibrationHelper {

    @RequiresApi(26)
    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
