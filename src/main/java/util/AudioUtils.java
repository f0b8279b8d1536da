/*
 * Reads byte pairs as signed 16-bit samples, low byte first, and gives either a mean-square level
 * in dB or the peak magnitude of a slice.
 */
package util;

/**
 * Measures 16-bit little-endian PCM audio.
 */
public final class AudioUtils {

    /** The loudness of the audio in dB of its mean square (0 for silence, about 90 at full scale). */
    public static float volume(byte[] pcm) {
        long sum = 0;
        int count = pcm.length / 2;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            // The low byte is masked to 0..255 and the high byte keeps its sign, so the bytes
            // 0x00, 0x80 give -32768.
            int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (long) sample * sample;
        }
        if (count == 0 || sum == 0) {
            return 0f;
        }
        // E.g. the samples 100 and -100 give a mean square of 10000, which is 40 dB. A mean below
        // 1 would come out negative and is clamped to 0.
        return (float) Math.max(0, 10 * Math.log10((double) sum / count));
    }

    /** The largest absolute sample of the len bytes of audio from off. */
    public static int peak(byte[] pcm, int off, int len) {
        int peak = 0;
        // An odd last byte is skipped. -32768 yields 32768, since abs works on the widened int.
        for (int i = off; i + 1 < off + len; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return peak;
    }
}
