// Stand-in for AndroidX core's ContentInfoCompat: holds the compat that answers for the content.
package viewcompat;

public final class ContentPayload {
    public final ContentPayloadSource compat;

    public ContentPayload(ContentPayloadSource compat) {
        this.compat = compat;
    }
}
