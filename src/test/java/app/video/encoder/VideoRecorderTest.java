/*
 * Runs VideoRecorder against Robolectric's shadow AVC encoder. It checks the scaled frame size and
 * the bit rate set on the output format. It checks that three frames give a muxer track and a
 * non-empty file, and that the stop callback runs once despite two stops. Start and stop are
 * expected as Camera2 events labelled "0" and "1".
 */
package app.video.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import com.didi.sdk.business.api.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import re.CaptureConfig;
import ye.EventReporter;

@RunWith(RobolectricTestRunner.class)
public class VideoRecorderTest {

    @Test
    public void recorderEncodesFramesIntoTheMp4AndReportsStartAndStop() throws Exception {
        // 1.5 bytes per pixel: 640 * 480 * 3 / 2 = 460800 bytes per frame, used for both the
        // encoder's input and output buffer sizes.
        int frameBytes = 640 * 480 * 3 / 2;
        // The host's encoder: hands each input frame on as its output.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(frameBytes, frameBytes, (in, out) -> out.put(in)));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "capture.mp4");
        // An array, so the lambda can count calls.
        int[] stopped = {0};
        // Half of 1281x961 is rounded, then made even: 640x480.
        VideoRecorder recorder = new VideoRecorder(new VideoRecorder.FrameSize(1281, 961), () -> stopped[0]++,
                new CaptureConfig(0.5f, 1), new EventReporter());
        assertEquals(640, recorder.scaledWidth);
        assertEquals(480, recorder.scaledHeight);

        recorder.setOutputPath(file.getPath());
        recorder.startRecording();
        for (int i = 0; i < 3; i++) {
            recorder.encodeFrame(new byte[frameBytes]);
        }
        recorder.stopRecording();
        // The second stop must not call the callback again.
        recorder.stopRecording();

        assertEquals(1, stopped[0]);
        // 0.14 * 25 * 640 * 480 = 1075200, allowed to differ by 1.
        assertEquals(0.14f * 25 * 640 * 480, recorder.outputFormat.getInteger(MediaFormat.KEY_BIT_RATE), 1);
        // A non-negative index shows that the encoded track was added to the muxer.
        assertTrue(recorder.trackIndex >= 0);
        assertTrue(file.length() > 0);
        List<String> events = EventTracker.getInstance().getEvents().stream()
                .filter(e -> e.name.equals("Camera2")).map(e -> e.label).collect(Collectors.toList());
        assertEquals(List.of("0", "1"), events);
    }
}
