/*
 * Checks that an AudioRecorder fans audio bytes out to every registered frame listener and stops
 * only when the last listener is removed. Bytes enter by two routes, onFrame and writeToPipe, and
 * both must reach both sinks in arrival order. Delivery happens on another thread, so the test
 * polls for the bytes, and each sink writes under a lock on its own stream.
 */
package audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import speech.local.AudioFrames;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @Test
    public void framesWrittenToTheStreamReachEverySinkUntilTheLastLeaves() throws Exception {
        AudioRecorder recorder = new AudioRecorder();
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        // The lambda locks its stream because the recorder thread writes to it while the test
        // thread reads its size.
        AudioFrames.FrameListener one = (data, length) -> { synchronized (first) { first.write(data, 0, length); } };
        AudioFrames.FrameListener two = (data, length) -> { synchronized (second) { second.write(data, 0, length); } };
        recorder.addFrameListener(one);
        recorder.addFrameListener(two);
        recorder.startRecording(false);
        assertEquals(32000, recorder.getBufferSize());

        byte[] frame = new byte[640];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) i;
        }
        recorder.onFrame(frame, 400);
        recorder.writeToPipe(frame, 100);
        // Polls for at most 200 × 10 ms, two seconds, until the second sink holds 400 + 100 = 500
        // bytes.
        for (int i = 0; i < 200 && size(second) < 500; i++) {
            Thread.sleep(10);
        }
        assertEquals(500, size(first));
        assertEquals(500, size(second));
        byte[] got = first.toByteArray();
        // Byte 399 is the last of the 400 bytes from onFrame; byte 499 is frame[99], the last of
        // the 100 bytes written to the pipe after them.
        assertEquals((byte) 399, got[399]);
        assertEquals((byte) 99, got[499]);

        // Removing one of two sinks keeps the recording running; removing the last one stops it
        // and clears source.
        recorder.removeSink(one, false);
        assertTrue(recorder.recording);
        recorder.removeSink(two, false);
        assertFalse(recorder.recording);
        assertEquals(null, recorder.source);
    }

    /**
     * Reads the size under the same lock the sinks write under.
     */
    static int size(ByteArrayOutputStream out) {
        synchronized (out) {
            return out.size();
        }
    }
}
