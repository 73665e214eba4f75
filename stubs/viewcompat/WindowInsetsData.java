// Stand-in for AndroidX core's WindowInsetsCompat: wraps the platform WindowInsets; equal when
// the wrapped insets are equal.
package viewcompat;

import android.view.WindowInsets;

public class WindowInsetsData {
    public final InsetsImpl impl;

    public WindowInsetsData(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    public int getSystemWindowInsetTop() {
        return impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsData && impl.equals(((WindowInsetsData) o).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
