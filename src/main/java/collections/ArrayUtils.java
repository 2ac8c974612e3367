/*
 * Static helpers for sorted primitive arrays: binary searches over the first size elements of an
 * int or long array, shared empty-array constants, and require, which throws
 * IllegalArgumentException carrying the given message.
 */
package collections;

import runtime.Checks;

public abstract class ArrayUtils {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];

    // Returns the index of value, or the bitwise complement of its insertion point.
    public static final int binarySearchInts(int[] array, int size, int value) {
        Checks.checkNotNullParameter(array, "array");
        int low = 0;
        // Only indices below size are searched, and that range must be sorted ascending; size 0
        // skips the loop and returns ~0, which is -1.
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                // Reached only when midValue >= value, so this test means the two are equal.
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        // Example: searching 5 in [1,3,7] ends with low 2 and returns ~2 = -3, so callers recover
        // the insertion point as ~result.
        return ~low;
    }

    // Returns the index of value, or the bitwise complement of its insertion point.
    public static final int binarySearchLongs(long[] array, int size, long value) {
        Checks.checkNotNullParameter(array, "array");
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static final void require(String message) {
        Checks.checkNotNullParameter(message, "message");
        throw new IllegalArgumentException(message);
    }
}
