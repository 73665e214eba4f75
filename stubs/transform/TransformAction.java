// Stand-in for DataStore's updateData lambda: applies the caller's transform to the stored value.
package transform;

import kotlin.jvm.functions.Function2;

public class TransformAction implements Function2 {
    private final Function2 transform;

    public TransformAction(Function2 transform, Object completion) {
        this.transform = transform;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return transform.invoke(value, continuation);
    }
}
