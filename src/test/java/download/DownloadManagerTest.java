/*
 * Exercises the range download path end to end against a MockWebServer that serves any requested
 * byte range of a fixed random payload. The first test seeds a partly written temp file and a
 * DownloadInfo row so the cache resumes from the stored progress. It then checks the bytes, the
 * cached path, the Range headers sent, the last progress value and that the row is gone. The
 * second test checks that copied request parts keep their range and info and leave a priority
 * queue ordered by start.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.didichuxing.download.greendao.DownloadDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.download2.DefaultFileCacheFactory;
import app.download2.FileCache;
import db.DownloadInfo;
import db.DownloadInfoDao;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import upgrade.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void downloadGoesOnFromTheRangeKeptInTheTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final byte[] content = new byte[250_000];
        new Random(7).nextBytes(content);
        final List<String> ranges = new ArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                ranges.add(request.getHeader("Range"));
                // An open-ended range such as bytes=0- has an empty second group, so the end
                // becomes the last byte. For bytes=1000-249999 the body is the 249000 bytes from
                // offset 1000, sent with status 206.
                Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(request.getHeader("Range"));
                m.find();
                int start = Integer.parseInt(m.group(1));
                int end = m.group(2).isEmpty() ? content.length - 1 : Integer.parseInt(m.group(2));
                return new MockResponse().setResponseCode(206).setBody(new Buffer().write(content, start, end - start + 1));
            }
        });
        server.start();
        String url = server.url("/big.apk").toString();
        // Clearing the singleton makes init run again against this test's context.
        ApkFileProvider.instance = null;
        ApkFileProvider.getInstance().init(context);
        File probe = File.createTempFile("probe", null);
        Files.write(probe.toPath(), content);
        String md5 = FileUtils.md5(probe);
        // A first run left 1000 bytes of one range.
        File temp = ApkFileProvider.getInstance().createTempFile(md5);
        try (RandomAccessFile f = new RandomAccessFile(temp, "rw")) {
            // Sizing the file to the full length while writing only the first 1000 bytes leaves
            // the rest for the resumed range to fill.
            f.setLength(content.length);
            f.write(content, 0, 1000);
        }
        DownloadInfo left = new DownloadInfo();
        left.url = url;
        left.endPosition = content.length - 1;
        // An endPosition of 249999 with progress 1000 records one range done up to byte 999, so
        // the resume asks for bytes=1000-249999.
        left.progress = 1000;
        new DownloadInfoDao(new DownloadDao(context)).insert(left);

        final List<Object> events = new ArrayList<>();
        FileCache cache = new DefaultFileCacheFactory(context).create();
        cache.addRequest(new DownloadRequest.Builder().setUrl(url).setMd5(md5).setListener(new DownloadListener() {
            public void onCancel() { }
            public void onProgress(int progress) { events.add(progress); }
            public void onComplete(File file) { events.add(file); }
            public void onError(Throwable error, int code) { events.add("error " + code); }
        }).build());
        // Polls up to 500 times at 20 ms each, about 10 seconds, pumping the main looper so posted
        // callbacks run, until the last event is the finished File.
        for (int i = 0; i < 500 && !(events.size() > 0 && events.get(events.size() - 1) instanceof File); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        cache.release();
        server.shutdown();

        File apk = (File) events.get(events.size() - 1);
        assertArrayEquals(content, Files.readAllBytes(apk.toPath()));
        assertEquals(apk, cache.fileForUrl(url));
        // Exactly two requests reach the server: an open-ended one first, then the resumed range
        // from byte 1000 to the last byte of the 250000-byte payload.
        assertEquals("[bytes=0-, bytes=1000-" + (content.length - 1) + "]", ranges.toString());
        // Progress is a percentage, and the value just before the File is 100.
        assertEquals(100, events.get(events.size() - 2));
        // A finished download leaves no DownloadInfo row for its url.
        assertTrue(new DownloadInfoDao(new DownloadDao(context)).query(url).isEmpty());
    }

    @Test
    public void rangesLeaveTheQueueInFileOrderAndCopiesKeepTheirRange() throws Exception {
        PriorityBlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<>();
        DownloadRequest request = new DownloadRequest.Builder().setUrl("u").setMd5("m").build();
        // Parts are added out of order (200, 0, 100), each covering 100 bytes from start to
        // start+99, so take() must return them by ascending start.
        for (long start : new long[]{200, 0, 100}) {
            DownloadRequest part = request.copy();
            part.setStartPosition(start);
            part.setEndPosition(start + 99);
            part.setDownloadInfo(new DownloadInfo());
            // Queuing a copy rather than the part itself shows that copy() carries over start, end
            // and DownloadInfo.
            queue.add(part.copy());
        }
        DownloadRequest first = queue.take();
        assertEquals(0, first.getStartPosition());
        assertEquals(99, first.getEndPosition());
        assertNotNull(first.getDownloadInfo());
        assertEquals(100, queue.take().getStartPosition());
        assertEquals(200, queue.take().getStartPosition());
    }
}
