// Stand-in for Firebase transport's Encoding.
package transport;

public final class EncodingName {
    /**
     * The name is not kept, unlike Encoding, which holds and compares it.
     */
    public EncodingName(String name) {
    }
}
