// Stand-in for AndroidX core's EdgeEffectCompat before API 31: the platform EdgeEffect.onPull.
package edge;

import android.widget.EdgeEffect;

public final class EdgeEffectApi21 {
    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
