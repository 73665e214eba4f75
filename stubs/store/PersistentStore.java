// Stand-in for DataStore's single-process store: keeps the current value; update replaces it with
// what the transform returns and returns the new value.
package store;

import kotlin.coroutines.Continuation;
import flow.DataFlow;
import transform.TransformAction;

public class PersistentStore {
    public final DataFlow data;
    private Object value;

    public PersistentStore(DataFlow data, Object value) {
        this.data = data;
        this.value = value;
    }

    public synchronized Object update(TransformAction transform, Continuation continuation) {
        // The value stays only in memory, where DataStore writes it to its file before returning.
        value = transform.invoke(value, continuation);
        return value;
    }
}
