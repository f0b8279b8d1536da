/*
 * Tests the audio record service against a fake microphone whose every read takes 5 ms and fills
 * the frame with 1, 2, 3, and so on. A serving order flagged for recording, published through
 * OrderServingClient, starts recording into a file under the app's record dir, and an update
 * without the flag stops it. A second test bounds a recording with setMaxDuration and checks that
 * cancel deletes the file of the recording it ends. tearDown resets the duration, orders, service
 * and source, because the service is a shared instance.
 */
package com.peltelin.driver.app.third.audiorecorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceImpl;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServingOrderRecordingTest {

    final AudioRecordService service = AudioRecordService.getInstance();

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The microphone gives a frame of 1, 2, 3, ... every 5 ms.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Each read takes 5 ms, which paces the recording thread instead of letting it
                // spin.
                SystemClock.sleep(5);
                for (int i = 0; i < size; i++) {
                    // Every frame starts again at 1; the byte cast wraps values past 127 to
                    // negatives.
                    data[offset + i] = (byte) (i + 1);
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        service.setMaxDuration(0);
        OrderServingClient.updateOrders(Collections.emptyList());
        service.stop();
        ShadowAudioRecord.clearSource();
    }

    static NOrderInfo order(int recordFlag) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 1;
        order.mRecordInfo = new RecordInfo(recordFlag);
        return order;
    }

    /**
     * Exactly one recording file is expected; any other count fails here.
     */
    static File recording() {
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), AudioRecordServiceImpl.RECORD_DIR).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    /**
     * Polls for up to 300 × 10 ms = 3 s and returns either way, so the caller's assertions decide.
     */
    static void awaitBytes(File file, long bytes) throws InterruptedException {
        for (int i = 0; i < 300 && file.length() < bytes; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void aRecordingServingOrderRecordsTheMicrophoneUntilItsOrderStopsRecording() throws Exception {
        assertTrue(service.isInitialized());
        OrderServingClient.updateOrders(List.of(order(RecordInfo.FLAG_RECORD)));
        // Runs the main looper messages that carry the order update to the service.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isRecording());
        // The recorder's 320-byte frames go to the file through its buffer.
        awaitBytes(recording(), 8192);

        // The same order without the record flag must stop the recording.
        OrderServingClient.updateOrders(List.of(order(0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isRecording());
        byte[] pcm = Files.readAllBytes(recording().toPath());
        assertTrue(pcm.length >= 8192);
        // Only whole 320-byte frames are written. At 16 kHz 16-bit mono, a frame is 160 samples,
        // which is 10 ms.
        assertEquals(0, pcm.length % 320);
        // Bytes 320 to 322 open the second frame, so reading 1, 2, 3 there shows frames are
        // written whole and in line.
        assertArrayEquals(new byte[] {1, 2, 3}, new byte[] {pcm[320], pcm[321], pcm[322]});
    }

    @Test
    public void aRecordingEndsAtItsMaximumDurationAndCancelDropsIt() throws Exception {
        // 100 ms of 16 kHz 16-bit mono is 3200 bytes: ten frames.
        service.setMaxDuration(100);
        service.start();
        File first = recording();
        // Polls for up to 3 s, idling the main looper so that a stop posted there can run.
        for (int i = 0; i < 300 && service.isRecording(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(service.isRecording());
        // 3200 bytes exactly means the recording stopped at the frame that reached 100 ms.
        assertEquals(3200, first.length());

        // 0 lifts the limit for the next recording.
        service.setMaxDuration(0);
        Thread.sleep(5);
        service.start();
        assertTrue(service.isRecording());
        // The new recording adds a second file next to the first.
        assertEquals(2, first.getParentFile().list().length);
        service.cancel();
        assertFalse(service.isRecording());
        // cancel removes only the cancelled recording's file, leaving the finished one.
        assertEquals(List.of(first.getName()), List.of(first.getParentFile().list()));
    }
}
