package ellazo;

public final class SortedArrays
{
    public static final int[] EMPTY_INTS = new int[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /** Returns the index of key, or the bitwise complement of its insertion point. */
    public static int binarySearchInts(int size, int key, int[] array) {
        // Searches only the first size slots, which must be sorted ascending; slots past size are
        // ignored.
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // Unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < key) {
                low = mid + 1;
            }
            else {
                // Reached only when midValue >= key, so this test means equality.
                if (midValue <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        // A miss returns a negative value; ~result gives the insertion point, e.g. key 5 in {1, 3,
        // 7} returns ~2 = -3.
        return ~low;
    }

    /** Returns the index of key, or the bitwise complement of its insertion point. */
    public static int binarySearchLongs(long[] array, int size, long key)
    {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // Addition binds tighter than >>>, so this is (low + high) >>> 1.
            final int mid = low + high >>>1;
            final long midValue = array[mid];
            if (midValue < key) {
                low = mid + 1;
            }
            else {
                if (midValue <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

}
