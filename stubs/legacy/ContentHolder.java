// Stand-in for AndroidX core's InputContentInfoCompat base impl (before API 25).
package legacy;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentHolder {
    /**
     * Keeps none of its arguments, unlike AndroidX, which stores them for its getters.
     */
    public ContentHolder(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
    }
}
