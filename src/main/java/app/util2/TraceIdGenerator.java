/*
 * Builds a 32-character lowercase hex trace id from 16 bytes: address bytes (or four random bytes
 * when ip is null), the current Unix time in seconds, the process id and a counter shared by the
 * process, each packed big-endian. The counter starts at a random value and wraps on overflow.
 */
package app.util2;

import com.peltelin.driver.util.SystemServices;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TraceId生成器
 */
public final class TraceIdGenerator {
    // 32-bit sequence counter
    public static final AtomicInteger sequence = new AtomicInteger(new SecureRandom().nextInt());

    public static String generate(InetAddress ip) {
        byte[] bytes = new byte[16];
        byte[] origin;
        if (ip != null) {
            origin = SystemServices.getAddressBytes(ip);
        } else {
            origin = new byte[4];
            new SecureRandom().nextBytes(origin);
        }
        // Copies origin at offset 0; bytes 4 to 15 are overwritten below, so only the first four
        // survive, an origin shorter than four leaves zeros, and one longer than 16 throws.
        System.arraycopy(origin, 0, bytes, 0, origin.length);

        // timestamp in seconds
        int timestamp = (int) (System.currentTimeMillis() / 1000L);
        // Big-endian order, high byte first: a value of 0x12345678 fills bytes 4 to 7 with 12 34
        // 56 78.
        bytes[4] = (byte) ((timestamp >> 24) & 0xFF);
        bytes[5] = (byte) ((timestamp >> 16) & 0xFF);
        bytes[6] = (byte) ((timestamp >> 8) & 0xFF);
        bytes[7] = (byte) ((timestamp) & 0xFF);

        // pid
        int pid = android.os.Process.myPid();
        bytes[8] = (byte) ((pid >> 24) & 0xFF);
        bytes[9] = (byte) ((pid >> 16) & 0xFF);
        bytes[10] = (byte) ((pid >> 8) & 0xFF);
        bytes[11] = (byte) ((pid) & 0xFF);

        // sequence
        int seq = sequence.getAndIncrement();
        // getAndIncrement wraps from Integer.MAX_VALUE to Integer.MIN_VALUE without error, and the
        // shifts pack the wrapped value the same way.
        bytes[12] = (byte) ((seq >> 24) & 0xFF);
        bytes[13] = (byte) ((seq >> 16) & 0xFF);
        bytes[14] = (byte) ((seq >> 8) & 0xFF);
        bytes[15] = (byte) ((seq) & 0xFF);

        return toHex(bytes);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();

        for (byte b : bytes) {
            // b & 0xFF maps a negative byte to 0 to 255, so %02x always prints two digits: (byte)
            // -1 becomes "ff".
            builder.append(String.format("%02x", b & 0xFF));
        }

        return builder.toString();
    }

}
