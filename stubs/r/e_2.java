// Stand-in for androidx.collection's LongSparseArray: keys sorted in p, values in q, r_3 entries in use;
// g = put, e = get with a default. Nothing is ever removed, so o (entries marked removed) stays false
// and d() (their compaction) has nothing to do.
package r;

import java.util.Arrays;

public final class e_2 {
    public boolean o;
    public long[] p = new long[10];
    public Object[] q = new Object[10];
    public int r_3;

    public void d() {
    }

    public void g(long key, Object value) {
        int i = d.b(p, r_3, key);
        if (i >= 0) {
            q[i] = value;
            return;
        }
        i = ~i;
        if (r_3 >= p.length) {
            p = Arrays.copyOf(p, r_3 * 2);
            q = Arrays.copyOf(q, r_3 * 2);
        }
        System.arraycopy(p, i, p, i + 1, r_3 - i);
        System.arraycopy(q, i, q, i + 1, r_3 - i);
        p[i] = key;
        q[i] = value;
        r_3++;
    }

    public Object e(long key, Object valueIfKeyNotFound) {
        int i = d.b(p, r_3, key);
        if (i < 0) {
            return valueIfKeyNotFound;
        }
        return q[i];
    }
}
