// Stand-in for AndroidX core's AccessibilityNodeProviderCompat platform provider: the framework's
// calls go to the compat provider (a TypedWrapper of kind 13).
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.quanomex.TypedWrapper;

/**
 * findAccessibilityNodeInfosByText is not forwarded, so the framework's default applies, unlike
 * AndroidX, which asks the compat provider.
 */
public class NodeProviderBase extends AccessibilityNodeProvider {
    final TypedWrapper compat;

    public NodeProviderBase(TypedWrapper compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = compat.createAccessibilityNodeInfo(virtualViewId);
        return node == null ? null : node.unwrap();
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat node = compat.findFocus(focus);
        return node == null ? null : node.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.performAction(virtualViewId, action, arguments);
    }
}
