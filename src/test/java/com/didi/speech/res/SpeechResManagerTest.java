/*
 * Tests how SpeechResConfig reads the resource-download toggle, and how SpeechResManager fetches
 * and unpacks a missing model. A MockWebServer serves a zip built in memory, and its address
 * reaches NetRequestManager through a system property. tearDown clears the toggle store, removes
 * that property and stops the server, so neither config nor server carries over between tests.
 */
package com.didi.speech.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.speech.res.store.AssistantRes;
import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import speech.resource.SpeechResConfig;

@RunWith(RobolectricTestRunner.class)
public class SpeechResManagerTest {

    final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        ToggleStore.clear();
        System.clearProperty(NetRequestManager.SERVER_SETTING);
        server.shutdown();
    }

    /**
     * Builds a one-entry zip in memory. Closing the stream at the end of try-with-resources
     * finishes the archive, so the bytes are complete only after the block.
     */
    static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    @Test
    public void configListsTheModelsToDownloadOrTheDefaults() {
        // With no toggle stored, the default list has two models with the wakeup model first, and
        // detection is off.
        assertEquals(2, SpeechResConfig.INSTANCE.getDownloadModels().size());
        assertEquals("assistant_wakeup", SpeechResConfig.INSTANCE.getDownloadModels().get(0).getType());
        assertEquals(false, SpeechResConfig.INSTANCE.isResDetectEnabled());

        // resList is JSON text inside the toggle's parameters, and resEnableTrack 0 turns tracking
        // off.
        ToggleStore.put("Android_detect_res_download", true, Map.of("resEnableTrack", 0,
                "resList", "[{\"type\":\"tts_voice\",\"url\":\"https://speech.example/v.zip\",\"version\":3}]"));
        assertEquals(true, SpeechResConfig.INSTANCE.isResDetectEnabled());
        assertEquals(false, SpeechResConfig.INSTANCE.isTrackEnabled());
        assertEquals(3, SpeechResConfig.INSTANCE.getDownloadModels().get(0).getVersion());

        // Malformed JSON gives an empty list instead of the defaults.
        ToggleStore.put("Android_detect_res_download", true, Map.of("resList", "[{bad"));
        assertTrue(SpeechResConfig.INSTANCE.getDownloadModels().isEmpty());
    }

    @Test
    public void aMissingModelIsDownloadedAndUnpackedForTheNextAsk() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("wakeup.conf", "word=hello"))));
        server.start();
        // The server has to be started before its port is read for the property.
        System.setProperty(NetRequestManager.SERVER_SETTING, "http://127.0.0.1:" + server.getPort());

        // Nothing is on disk yet, so the first request returns an empty path at once and triggers
        // the download.
        AssistantRes res = SpeechResManager.Companion.getInstance().getAssistantRes("assistant_wakeup", true);
        assertEquals("", res.getPath());
        // The query string is stripped so that only the path is compared.
        assertEquals("/res/assistant_wakeup.zip", server.takeRequest().getPath().replaceAll("\\?.*", ""));
        // Polls up to 200 times, 20 ms apart, which is about four seconds, until the unpacked path
        // appears. These later calls pass false.
        for (int i = 0; i < 200 && res.getPath().isEmpty(); i++) {
            Thread.sleep(20);
            res = SpeechResManager.Companion.getInstance().getAssistantRes("assistant_wakeup", false);
        }
        assertEquals("wakeup.conf", res.getModelConf());
        assertTrue(new File(res.getPath(), res.getModelConf()).isFile());
        // Only one request reaches the server, so the polling calls never download again.
        assertEquals(1, server.getRequestCount());
    }
}
