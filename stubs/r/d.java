// Stand-in for androidx.collection's ContainerHelpers: b = binarySearch over the first size keys.
package r;

public final class d {

    // The index of value, or the one's complement of where it would be inserted.
    public static int b(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                lo = mid + 1;
            } else if (midValue > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }
}
