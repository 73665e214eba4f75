// Stand-in for AndroidX core's WindowInsetsCompat.Impl: answers from the platform WindowInsets.
package viewcompat;

import android.view.WindowInsets;

import java.util.Objects;

public class InsetsImpl {
    final WindowInsets insets;

    InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InsetsImpl && Objects.equals(insets, ((InsetsImpl) o).insets);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(insets);
    }
}
