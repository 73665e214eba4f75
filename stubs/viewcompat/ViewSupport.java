// Stand-in for AndroidX core's ViewCompat: its static map of views.
package viewcompat;

import java.util.WeakHashMap;

public class ViewSupport {
    public static WeakHashMap weakViews;
}
