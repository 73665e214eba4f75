// Stand-in for AndroidX core's AccessibilityNodeProviderCompat platform provider: the framework's
// calls go to the compat provider (a TypedWrapper of kind 13).
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.quanomex.TypedWrapper;

public class NodeProviderBase extends AccessibilityNodeProvider {
    final TypedWrapper compat;

    public NodeProviderBase(TypedWrapper compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = compat.findTransform(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = compat.findPendingTransform(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.performOperation(virtualViewId, action, arguments);
    }
}
