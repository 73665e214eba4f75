// Stand-in for DataStore's DataStore interface.
package store;

import coroutines.ContinuationHandle;
import flow.DataFlow;
import functions.BinaryFunction;

public interface StoreHandle {
    Object receiveContent(BinaryFunction transform, ContinuationHandle continuation);

    DataFlow getResultSet();
}
