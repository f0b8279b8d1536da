/*
 * Each manager starts THREAD_COUNT DownloadThreads at construction, all blocking on one
 * PriorityBlockingQueue. addRequest records the url's MD5 and runs enqueue on a background
 * scheduler. enqueue probes the url, reuses or lays out its ranges through DownloadInfoDao and
 * sizes the temp file. It then wraps each range in a copied request that shares one DownloadTask
 * and DownloadQueue, and queues them all. Listener callbacks are posted to the main looper, and
 * getCacheFile and clear work from the md5s map.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.download.greendao.DownloadDao;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import db.DownloadInfo;
import db.DownloadInfoDao;

/**
 * Downloads a request's url into the file provider's temp file over ranged connections, one range
 * a DownloadThread, all taking from one queue. Each range's progress is kept in the download
 * table, so a later request of the same url goes on from there; the task renames the file once
 * every range is in. A manager has its own threads and its own record of the urls it was given.
 */
public class DownloadManager {

    /**
     * This is both the number of threads started and the most ranges a file is cut into.
     */
    public static final int THREAD_COUNT = 3;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context context;
    public final DownloadInfoDao downloadInfoDao;
    public final FileProvider2 fileProvider = ApkFileProvider.getInstance();
    public final HttpConnection.ConnectionFactory connectionFactory = HttpConnection::new;
    /**
     * With no comparator, PriorityBlockingQueue orders elements by their natural order.
     * DownloadRequest must therefore be Comparable, and threads take parts in that order rather
     * than by arrival.
     */
    public final BlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<>();
    public final List<DownloadThread> threads = new ArrayList<>();
    /** The md5 of each url asked for. */
    public final Map<String, String> md5s = new ConcurrentHashMap<>();

    /**
     * Threads start here, before any request arrives. builder.dao has to be set first, since every
     * table call goes through it.
     */
    public DownloadManager(Builder builder) {
        context = builder.context;
        downloadInfoDao = new DownloadInfoDao(builder.dao);
        for (int i = 0; i < THREAD_COUNT; i++) {
            DownloadThread thread = new DownloadThread(queue, connectionFactory, i, downloadInfoDao, context);
            threads.add(thread);
            thread.start();
        }
    }

    public void addRequest(final DownloadRequest request) {
        // The MD5 is recorded before the background work starts, so getCacheFile and clear know
        // the url even if enqueue fails. A null MD5 is stored as "" because ConcurrentHashMap
        // takes no null values.
        md5s.put(request.getUrl(), request.getMd5() == null ? "" : request.getMd5());
        // enqueue does network and disk work, so it runs off the calling thread.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    enqueue(request);
                } catch (final IOException e) {
                    // Only IOException reaches the listener, always on the main thread and as
                    // ERROR_NETWORK, whatever its cause.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.getListener().onError(e, DownloadListener.ERROR_NETWORK);
                        }
                    });
                }
            }
        });
    }

    /**
     * An APK already verified completes at once; else the file's size is asked, and its ranges,
     * the ones left from before or new ones, go to the threads.
     */
    public final void enqueue(final DownloadRequest request) throws IOException {
        final File verified = fileProvider.getVerifiedApk(request.getMd5());
        if (verified != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    request.getListener().onComplete(verified);
                }
            });
            return;
        }
        String url = request.getUrl();
        // The probe asks for bytes 0 to the end. A 206 reply shows the server serves ranges, and
        // since the range starts at 0, its length is the whole file.
        HttpConnection probe = connectionFactory.getConnection(url, 0, -1);
        long size;
        boolean ranged;
        try {
            if (!probe.isResponseOk()) {
                throw new IOException("unsupported response of " + url);
            }
            size = probe.getContentLength();
            ranged = probe.isPartial();
        } finally {
            // The probe is closed even when the response check throws.
            probe.close();
        }
        // A length of -1 (none given) or 0 stops here, since ranges cannot be laid out without a
        // size.
        if (size < 1) {
            throw new IOException("no content length of " + url);
        }
        File temp = fileProvider.createTempFile(request.getMd5());
        List<DownloadInfo> infos = downloadInfoDao.query(url);
        // Ranges left in the table are reused only when the temp file already has the full size.
        // Otherwise, for instance after the file was deleted or the size changed, the old rows are
        // dropped and the download starts over.
        if (infos.isEmpty() || temp.length() != size) {
            downloadInfoDao.deleteByUrl(url);
            infos.clear();
            // Example, ranged, size 10: count is 3 and the step is 10 / 3 = 3, giving ranges 0-2,
            // 3-5 and 6-9, with the last taking the remainder. Without range support there is one
            // range, 0-9. min keeps count no larger than size, so no range is empty.
            int count = ranged ? (int) Math.min(THREAD_COUNT, size) : 1;
            for (int i = 0; i < count; i++) {
                DownloadInfo info = new DownloadInfo();
                info.threadId = i;
                info.url = url;
                info.startPosition = size / count * i;
                info.endPosition = i == count - 1 ? size - 1 : size / count * (i + 1) - 1;
                downloadInfoDao.insert(info);
                infos.add(info);
            }
            // The file is set to its full size up front, so each thread can write at its own
            // offset. This is also what makes the length check above match on a later resume.
            try (RandomAccessFile file = new RandomAccessFile(temp, "rw")) {
                file.setLength(size);
            }
        }
        // All parts share this one task, and through it the DownloadQueue set below, which is how
        // their separate progress adds up to one download.
        DownloadTask task = new DownloadTask(request, infos.size(), size, fileProvider);
        List<DownloadRequest> parts = new ArrayList<>();
        for (DownloadInfo info : infos) {
            DownloadRequest part = request.copy();
            part.setTask(task);
            part.setFile(temp);
            part.setDownloadInfo(info);
            // A resumed range starts after the bytes it already has. For example, start 3 with
            // progress 1 resumes at 4 and runs to the same end.
            part.setStartPosition(info.startPosition + info.progress);
            part.setEndPosition(info.endPosition);
            parts.add(part);
        }
        // The progress object is attached before any part is queued, so no thread can take a part
        // whose task lacks it.
        task.setProgress(new DownloadQueue(size, parts, downloadInfoDao));
        queue.addAll(parts);
    }

    /** The file downloaded from the url, once it is there. */
    public File getCacheFile(String url) {
        String md5 = md5s.get(url);
        // Gives null for a url never passed to addRequest. Otherwise it returns whatever the file
        // provider has for that MD5.
        return md5 == null ? null : fileProvider.getApk(md5);
    }

    /** Stops the threads. */
    public void release() {
        for (DownloadThread thread : threads) {
            // Each thread is asked to stop. Requests still queued stay in the queue.
            thread.cancel();
        }
    }

    /** Drops the ranges and files of the urls asked for. */
    public void clear() {
        // Every recorded url loses its table rows and its APK, if it has one. The map is emptied
        // afterwards, so getCacheFile then returns null for all of them.
        for (Map.Entry<String, String> entry : md5s.entrySet()) {
            downloadInfoDao.deleteByUrl(entry.getKey());
            File apk = fileProvider.getApk(entry.getValue());
            if (apk != null) {
                apk.delete();
            }
        }
        md5s.clear();
    }

    /**
     * The fields are plain and public. build uses whatever is set at that moment and can be called
     * again, each time making a manager with its own threads.
     */
    public static class Builder {
        public Context context;
        public DownloadDao dao;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDao(DownloadDao dao) {
            this.dao = dao;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
