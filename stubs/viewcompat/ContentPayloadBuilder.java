// Stand-in for AndroidX core's ContentInfoCompat.BuilderCompat.
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/**
 * The library's setClip and setFlags are missing here.
 */
public interface ContentPayloadBuilder {
    ContentPayload build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setSource(int source);
}
