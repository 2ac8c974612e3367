/*
 * Hash steps that add a value's hash to acc and then multiply by m; mixInt(5, 0, 31) gives 155,
 * and overflow wraps.
 */
package hashing;

public final class HashMix {
    private HashMix() {
    }

    public static int mixInt(int value, int acc, int m) {
        return (acc + Integer.hashCode(value)) * m;
    }

    public static int mixBoolean(int acc, int m, boolean value) {
        return (acc + Boolean.hashCode(value)) * m;
    }
}
