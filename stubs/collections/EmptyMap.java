// Stand-in for Kotlin's kotlin.collections.EmptyMap: the shared empty map TimeRoomDatabase returns.
package collections;

import java.util.AbstractMap;
import java.util.Set;

public final class EmptyMap extends AbstractMap {
    public static final EmptyMap INSTANCE = new EmptyMap();

    @Override
    public Set entrySet() {
        return EmptySet.INSTANCE;
    }
}
