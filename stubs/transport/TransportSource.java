// Stand-in for Firebase transport's TransportFactory interface.
package transport;

public interface TransportSource {
}
