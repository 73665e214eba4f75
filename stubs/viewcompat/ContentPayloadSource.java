// Stand-in for AndroidX core's ContentInfoCompat.Compat.
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * The library's getLinkUri and getExtras are missing here.
 */
public interface ContentPayloadSource {
    ClipData getClip();

    int getFlags();

    ContentInfo unwrap();

    int getSource();
}
