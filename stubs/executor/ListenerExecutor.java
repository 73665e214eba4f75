// Stand-in for java.util.concurrent.Executor as ListenableFuture.addListener takes it.
package executor;

import java.util.concurrent.Executor;

public interface ListenerExecutor extends Executor {
}
