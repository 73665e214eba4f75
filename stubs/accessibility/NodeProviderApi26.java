// Stand-in for AndroidX core's AccessibilityNodeProviderCompat provider for API 26 and later.
package accessibility;

import app.quanomex.TypedWrapper;

/**
 * Adds nothing to the base, unlike AndroidX, which also forwards
 * addExtraDataToAccessibilityNodeInfo.
 */
public class NodeProviderApi26 extends NodeProviderBase {
    public NodeProviderApi26(TypedWrapper compat) {
        super(compat);
    }
}
