/*
 * Checks that UploadThread sends an UploadTask as a multipart POST to a local HTTP server and
 * reports the outcome on the task. Each test starts a server on a free port that records the
 * Content-Type header and the body, then answers with a fixed body and the status the test chose.
 * With a 200 answer, the fields, the file and the closing boundary are written, progress is
 * reported per chunk, and the body goes to the task's callback. With a 500 answer, the callback
 * stays unused and the task's error holds a StopRequestException with that status. Calling run
 * directly keeps the transfer on the test thread.
 */
package valtanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.anbase.downup.trans.TransRequest;
import com.anbase.downup.trans.TransThread;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadThreadTest {

    private HttpServer server;
    /**
     * The server's handler thread writes these values and the test thread reads them, hence the
     * atomic references.
     */
    private final AtomicReference<String> body = new AtomicReference<>();
    private final AtomicReference<String> contentType = new AtomicReference<>();

    private String start(int code) throws Exception {
        // Port 0 asks the system for a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/up", exchange -> {
            contentType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
            // ISO-8859-1 maps each byte to one char, so the body can be searched as a string
            // without losing bytes.
            body.set(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
            byte[] reply = "ok-body".getBytes(StandardCharsets.UTF_8);
            // The reply's length is sent as the content length, so the client reads exactly
            // "ok-body".
            exchange.sendResponseHeaders(code, reply.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/up";
    }

    @After
    public void stop() {
        // server is still null when a test failed before start; a delay of 0 closes the server at
        // once.
        if (server != null) server.stop(0);
    }

    /**
     * Each task carries one form field and one file part, posted to the running server's URL.
     */
    private UploadTask task(String url, File file) {
        Context app = RuntimeEnvironment.getApplication();
        UploadTask task = new UploadTask(app, url);
        task.addFormField("uid", "7");
        task.addFile("log", "text/plain", "a.txt", file.getAbsolutePath());
        return task;
    }

    @Test
    public void transferPostsMultipartFieldsAndFileInChunksThenCallsBack() throws Exception {
        File file = File.createTempFile("upl", ".txt");
        // 10000 bytes give progress reports at 4096, 8192 and then the remainder, 10000.
        byte[] data = new byte[10000];
        java.util.Arrays.fill(data, (byte) 'x');
        Files.write(file.toPath(), data);
        UploadTask task = task(start(200), file);
        AtomicReference<String> result = new AtomicReference<>();
        task.setCallback(result::set);
        List<Long> progress = new ArrayList<>();
        new UploadThread(RuntimeEnvironment.getApplication(),
                new TransRequest((done, total) -> progress.add(done)), task).run();

        assertNull(task.error);
        assertEquals("ok-body", result.get());
        assertEquals("multipart/form-data; boundary=" + task.boundary, contentType.get());
        String b = body.get();
        // The form field comes before the file part in the body.
        assertTrue(b.indexOf("name=\"uid\"\r\n\r\n7") < b.indexOf("filename=\"a.txt\""));
        assertTrue(b.contains(new String(data, StandardCharsets.ISO_8859_1)));
        // The body ends with the closing boundary: two dashes, the boundary, two dashes and CRLF.
        assertTrue(b.endsWith("--" + task.boundary + "--\r\n"));
        assertEquals(java.util.Arrays.asList(4096L, 8192L, 10000L), progress);
        assertEquals(10000L, task.totalBytes);
        file.delete();
    }

    @Test
    public void nonSuccessStatusStopsWithoutCallback() throws Exception {
        File file = File.createTempFile("upl", ".txt");
        Files.write(file.toPath(), new byte[] {1});
        UploadTask task = task(start(500), file);
        AtomicReference<String> result = new AtomicReference<>();
        task.setCallback(result::set);
        // This upload runs with a null progress listener.
        new UploadThread(RuntimeEnvironment.getApplication(), new TransRequest(null), task).run();
        // The error is a StopRequestException whose finalStatus is the server's 500.
        assertEquals(500, ((TransThread.StopRequestException) task.error).finalStatus);
        assertNull(result.get());
        file.delete();
    }
}
