// Stand-in for DataStore's updateData lambda: applies the caller's transform to the stored value.
package transform;

import functions.BinaryFunction;

public class TransformAction implements BinaryFunction {
    private final BinaryFunction transform;

    public TransformAction(BinaryFunction transform, Object completion) {
        this.transform = transform;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return transform.invoke(value, continuation);
    }
}
