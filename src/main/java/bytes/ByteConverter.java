/*
 * Turns a byte into its unsigned value and an int into four big-endian bytes.
 */
package bytes;

/**
 * Conversions between ints and bytes for the segment headers.
 */
public final class ByteConverter {

    private ByteConverter() {
    }

    /** The byte read as 0..255. */
    public static int toUnsigned(byte b) {
        return b & 0xff;
    }

    /** The four bytes of value, most significant first, so [3] is the lowest byte. */
    public static byte[] toBytes(int value) {
        // Unsigned shifts followed by narrowing casts keep one byte each: 0x01020304 gives {1, 2,
        // 3, 4}.
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
