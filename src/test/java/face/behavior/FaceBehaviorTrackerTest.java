/*
 * Feeds FaceBehaviorTracker a short sequence of face frames and checks what it counts, reports and
 * traces. Frames count only once the engine reaches the audio step. The builder's frame skip and
 * the config's intervals decide which frames are kept. The listener sees flag changes, actions and
 * the accepted frame. Trace data is built on a background handler, so the test waits for that
 * handler to drain before reading it.
 */
package face.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.didi.security.diaudio.AUDIO_PROCESS;
import com.didi.security.diaudio.DiAudioEngine;
import com.didi.security.diaudio.behavior.BehaviorTraceData;
import com.didi.security.diaudio.model.DiAudioGuideResult;
import com.didichuxing.alphaonesdk.databean.DiFaceResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FaceBehaviorTrackerTest {

    final List<String> calls = new ArrayList<>();

    /**
     * Builds a result with only the face flag and quality score set, the two fields these frames
     * vary.
     */
    private static DiFaceResultBean face(int flag, double score) {
        DiFaceResultBean bean = new DiFaceResultBean();
        bean.face_flag = flag;
        bean.quality_score = score;
        return bean;
    }

    @Test
    public void framesAreCountedSkippedByTheBuildersFrameSkipAndTraced() throws InterruptedException {
        DiAudioGuideResult.Steady config = new DiAudioGuideResult.Steady();
        config.isFaceBehaviorData = "1";
        config.isFaceBufferData = "1";
        config.isFaceKeyPointsInterval = "3";
        config.isFaceKeyBufferInterval = "2";
        DiAudioEngine engine = new DiAudioEngine(config);
        FaceBehaviorTracker tracker = new FaceBehaviorTracker.TrackerBuilder(engine).fps(10).frameSkip(2)
                .listener(new FaceBehaviorTracker.FaceBehaviorListener() {
                    public void onFaceStart(int flag) { calls.add("start" + flag); }
                    public void onFaceFlagChanged(int flag) { calls.add("changed" + flag); }
                    public void onFaceAction(int flag) { calls.add("action" + flag); }
                    public void onFrameAccepted() { calls.add("accepted"); }
                    public void onCountdownTick(int remainingTime) { calls.add("tick" + remainingTime); }
                }).build();

        // Before the engine reaches IN_AUDIO the frame is ignored, and startTime stays at -1.
        tracker.onFrame(face(0, 0), new byte[]{9}, 0, 0);
        assertEquals(-1L, tracker.startTime);
        engine.setProcess(AUDIO_PROCESS.IN_AUDIO);
        for (int i = 1; i <= 3; i++) {
            // Three frames with flag 1 give a single changed1 call and a count of 3 for flag 1,
            // since repeating a flag reports nothing new.
            tracker.onFrame(face(1, 0), new byte[]{(byte) i}, i, i);
        }
        tracker.onFrame(face(5, 0), new byte[]{4}, 4, 4);
        // Flag -1 with score 0.8 gives the one accepted call and becomes the best frame, with
        // frame id 5.
        tracker.onFrame(face(-1, 0.8), new byte[]{5}, 5, 5);

        assertEquals(5, tracker.keyPointsInterval);
        assertEquals(3, tracker.getFaceCounts()[1]);
        assertEquals(java.util.Arrays.asList("changed1", "action5", "accepted"), calls);
        assertEquals(5, tracker.getBestFrame().frameId);

        final CountDownLatch queued = new CountDownLatch(1);
        // The posted task runs after any trace work already queued on the handler, so once the
        // latch opens those entries are in place.
        tracker.traceHandler.post(queued::countDown);
        assertTrue(queued.await(5, TimeUnit.SECONDS));
        BehaviorTraceData trace = tracker.buildTraceData();
        assertNotNull(trace);
        // Two buffer entries were kept, and the second is the encoded byte array checked next.
        assertEquals(2, trace.m3.size());
        assertEquals("BQ==", trace.m3.get(1));
        tracker.stopTracking();
        // stopTracking ends the countdown, and its last tick reports a remaining time of -1.
        assertEquals("tick-1", calls.get(calls.size() - 1));
    }
}
