// Stand-in for Firebase's ComponentFactory.
package components;

import runtime.ComponentLookup;

public interface InstanceFactory {
    Object provide(ComponentLookup container);
}
