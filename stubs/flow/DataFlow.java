// Stand-in for Kotlin coroutines' Flow.
package flow;

public interface DataFlow {
}
