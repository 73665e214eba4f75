// Stand-in for Firebase transport's Encoding: the name of a payload encoding.
package transport;

public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        this.name = name;
    }
}
