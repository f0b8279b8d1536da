/*
 * Holds one static reader for the leading type byte of encoded messages.
 */
package codec;

/**
 * Reads the fields every encoded Bluetooth message starts with.
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    /** The protocol type: the message's first byte, 0..255. */
    public static int parseType(byte[] bytes) {
        // An empty array throws ArrayIndexOutOfBoundsException.
        return bytes[0] & 0xff;
    }
}
