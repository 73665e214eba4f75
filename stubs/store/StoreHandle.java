// Stand-in for DataStore's DataStore interface.
package store;

import kotlin.coroutines.Continuation;
import flow.DataFlow;
import kotlin.jvm.functions.Function2;

public interface StoreHandle {
    Object updateData(Function2 transform, Continuation continuation);

    DataFlow getData();
}
