/*
 * Checks the binary searches over a leading size of an array, and the message that require throws.
 */
import collections.ArrayUtils
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ArrayUtilsTest {
    @Test
    fun searchesTheFirstSizeValues() {
        // 5 sits at index 2 among the first 4 values.
        assertEquals(2, ArrayUtils.binarySearchInts(intArrayOf(1, 3, 5, 7), 4, 5))
        // 5 is absent from [2, 7]; its insertion point is 1, which gives -(1)-1 = -2.
        assertEquals(-2, ArrayUtils.binarySearchLongs(longArrayOf(2, 7), 2, 5))
        // 9 lies beyond the searched size: its insertion point is size.
        assertEquals(-3, ArrayUtils.binarySearchInts(intArrayOf(1, 3, 9), 2, 9))
        assertEquals("bad", assertThrows<IllegalArgumentException> { ArrayUtils.require("bad") }.message)
    }
}
