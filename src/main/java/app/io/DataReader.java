/*
 * Reads integers from the byte source in either byte order through a 4-byte scratch array kept per
 * thread, so reads allocate nothing and threads never share it. checkTag compares a four-character
 * tag against the next little-endian int.
 */
package app.io;

import android.text.TextUtils;

import java.io.IOException;

import stream.ByteReader;
import stream.ByteSource;

public class DataReader extends ByteReader {

    public static ThreadLocal<byte[]> threadBuffer = new ThreadLocal<>();

    public DataReader(ByteSource source) {
        super(source);
    }

    public static byte[] getThreadBuffer() {
        byte[] ret = threadBuffer.get();
        if (ret == null) {
            ret = new byte[4];
            threadBuffer.set(ret);
        }
        return ret;
    }

    public int readIntLe() throws IOException {
        byte[] buf = getThreadBuffer();
        read(buf, 0, 4);
        // Bytes 01 02 03 04 give 0x04030201, and readIntBe gives 0x01020304 for the same bytes.
        return (buf[0] & 0xFF) | ((buf[1] & 0xFF) << 8)
                | ((buf[2] & 0xFF) << 16) | ((buf[3] & 0xFF) << 24);
    }

    public short readShort() throws IOException {
        byte[] buff = getThreadBuffer();
        read(buff, 0, 2);
        // This reads big-endian: bytes 12 34 give 0x1234.
        return (short) (((buff[0] & 0xFF) << 8) | (buff[1] & 0xFF));
    }

    public int readIntBe() throws IOException {
        byte[] buf = getThreadBuffer();
        read(buf, 0, 4);
        return (buf[3] & 0xFF) | ((buf[2] & 0xFF) << 8)
                | ((buf[1] & 0xFF) << 16) | ((buf[0] & 0xFF) << 24);
    }

    /**
     * Returns false without reading when tag is not four characters. Otherwise it consumes four
     * bytes, and byte i must equal char i, so "ABCD" matches bytes 41 42 43 44.
     */
    public boolean checkTag(String tag) throws IOException {
        if (TextUtils.isEmpty(tag) || tag.length() != 4) {
            return false;
        }
        int intValue = readIntLe();
        for (int i = 0; i < 4; i++) {
            char d = tag.charAt(i);
            if (((intValue >> (8 * i)) &0XFF) != d) {
                return false;
            }
        }
        return true;
    }
}
