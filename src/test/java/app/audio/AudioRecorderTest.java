/*
 * Runs AudioRecorder under Robolectric. A callback writes each event name into calls, so the tests
 * can check which callbacks fired and in what order. The first test starts a clip, swaps in a
 * recorder whose amplitude rises on every read to trace the loudness-to-level mapping, and then
 * stops. The second points the recorder at a directory it cannot write to and expects nothing but
 * an exception callback.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    final List<String> calls = new ArrayList<>();

    final AudioRecorder.RecordCallback callback = new AudioRecorder.RecordCallback() {
        public void onStop(MediaRecorder recorder) { calls.add("stop"); }
        public void onStart(MediaRecorder recorder) { calls.add("start"); }
        public void onError2(MediaRecorder recorder, int what, int extra) { calls.add("error"); }
        public void onInfo2(MediaRecorder recorder, int what, int extra) { calls.add("info"); }
        public void onException(Exception e) { calls.add("exception " + e); }
    };

    @Test
    public void recordsATimestampedAmrClipAfterTheBeepAndMapsLoudnessToLevels() {
        // Every media source reports a length of 500 ms and no preparation delay, so any sound
        // played through MediaPlayer during start can be prepared by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = new File(activity.getCacheDir(), "report/audio");
        AudioRecorder recorder = new AudioRecorder(dir.getPath(), callback);
        // The constructor creates the whole directory path, so it exists before any recording
        // starts.
        assertTrue(dir.isDirectory());

        recorder.start(activity);
        assertEquals(List.of("start"), calls);
        assertTrue(recorder.isRecording());
        // The clip name is 17 digits followed by .amr, and the output file is that name inside the
        // given directory.
        assertTrue(recorder.fileName.matches("\\d{17}\\.amr"));
        assertEquals(new File(dir, recorder.fileName).getAbsolutePath(), recorder.getOutputFile().getAbsolutePath());

        // peak starts at -3000 and gains 3000 before each return, so the ten reads give 0, 3000,
        // 6000 … 27000. These map to levels 2, 3, 5, 5, 6, 6, 6, 7, 7, 7: the level never falls as
        // amplitude rises, and it rises more slowly as amplitude grows.
        recorder.recorder = new MediaRecorder() {
            int peak = -3000;

            @Override
            public int getMaxAmplitude() {
                return peak += 3000;
            }
        };
        List<Integer> levels = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            levels.add(recorder.getVolumeLevel());
        }
        assertEquals(List.of(2, 3, 5, 5, 6, 6, 6, 7, 7, 7), levels);

        // stopAndRelease returns the clip's absolute path and clears the recorder field, so
        // isRecording turns false.
        String path = recorder.stopAndRelease(activity, false);
        assertEquals(recorder.getOutputFile().getAbsolutePath(), path);
        assertNull(recorder.recorder);
        assertEquals(false, recorder.isRecording());
    }

    @Test
    public void aRecorderThatCantPrepareReportsAndDoesNotRecord() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRecorder recorder = new AudioRecorder("/proc/no-such-dir", callback);
        recorder.start(activity);
        assertEquals(false, recorder.isRecording());
        // Exactly one callback fires, and it is the exception: onStart is not called when
        // preparing fails.
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).startsWith("exception"));
    }
}
