// Stand-in for Kotlin's Lambda, the base class of compiled lambdas.
package lambdas;

public abstract class LambdaBase {
}
