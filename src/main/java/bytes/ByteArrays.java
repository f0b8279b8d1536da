/*
 * Copies a bounded range out of an array and joins several arrays into a fresh one; both return
 * new arrays and leave their inputs untouched. The varargs concat hands off to the list form,
 * which sizes the result in one pass and copies in a second.
 */
package bytes;

import java.util.Arrays;
import java.util.List;

/**
 * Slicing and joining of byte arrays, as the segment codec frames its messages.
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    /**
     * Up to length bytes from offset, fewer where the array ends first; null when data is null or
     * offset lies outside it.
     */
    public static byte[] slice(byte[] data, int offset, int length) {
        // An offset equal to data.length passes this check and yields an empty array, e.g. a
        // 4-byte array at offset 4.
        if (data == null || offset < 0 || length < 0 || offset > data.length) {
            return null;
        }
        // The end is capped at the array's length: for 10 bytes, offset 8 and length 5, the range
        // is 8..10, two bytes.
        return Arrays.copyOfRange(data, offset, Math.min(data.length, offset + length));
    }

    /** The arrays one after another; null entries are skipped. */
    public static byte[] concat(byte[]... arrays) {
        return arrays == null ? null : concat(Arrays.asList(arrays));
    }

    /** The arrays one after another; null when the list is null. */
    public static byte[] concat(List<byte[]> arrays) {
        if (arrays == null) {
            return null;
        }
        // The first pass totals the non-null lengths so the result is allocated once. An empty
        // list, or one holding only nulls, gives an empty array, not null.
        int size = 0;
        for (byte[] array : arrays) {
            size += array == null ? 0 : array.length;
        }
        byte[] result = new byte[size];
        int pos = 0;
        for (byte[] array : arrays) {
            if (array != null) {
                // pos advances by each copied length, so the arrays land back to back in list
                // order.
                System.arraycopy(array, 0, result, pos, array.length);
                pos += array.length;
            }
        }
        return result;
    }
}
