/*
 * Worker thread that takes range requests from a shared blocking queue and downloads each one into
 * its place in the temp file. For each request it opens a connection for the range, seeks the file
 * to startPosition and copies the stream in BUFFER_SIZE chunks, adding to the DownloadInfo
 * progress and updating the task. A range whose byte count matches its bounds has its DownloadInfo
 * deleted from the DAO; otherwise the DownloadInfo is saved so the range can resume. cancel stops
 * the loop and interrupts a blocked take.
 */
package download;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;

import db.DownloadInfo;
import db.DownloadInfoDao;
import app.download2.CacheUtils;
import upgrade.util.Logger;

public class DownloadThread extends Thread {
    public static final String TAG="UpgradeSDK_Download";
    /**
     * 100 * 1024 = 102400 bytes are read per loop at most.
     */
    public static final int BUFFER_SIZE = 100 * 1024;
    public static final String IDLE_THREAD_NAME = "DownloadDispatcher-Idle";
    public static final String DOWNLOADING_THREAD_NAME = "DownloadDispatcher-downloading";

    public BlockingQueue<DownloadRequest> queue;
    public HttpConnection.ConnectionFactory connectionFactory;
    public int threadId;
    public volatile boolean running = true;
    /**
     * Set when transfer reaches end of stream. While it is true, the DAO update in download and
     * run is skipped.
     */
    public volatile boolean finished;
    public DownloadRequest request;
    public DownloadInfo downloadInfo;
    public DownloadTask task;
    public DownloadInfoDao downloadInfoDao;
    public Context context;


    public DownloadThread(BlockingQueue<DownloadRequest> blockingDeque, HttpConnection.ConnectionFactory connectionFactory, int threadId, DownloadInfoDao downloadInfoDao, Context context) {
        this.queue = blockingDeque;
        this.connectionFactory = connectionFactory;
        this.threadId=threadId;
        this.downloadInfoDao = downloadInfoDao;
        this.context = context;
    }

    @Override
    public void run() {
        while (running) {
            try {
                // The thread name shows whether the worker is waiting for work or downloading.
                setName(IDLE_THREAD_NAME);
                request = queue.take();
                setName(DOWNLOADING_THREAD_NAME);
                downloadInfo = request.getDownloadInfo();
                Logger.d(TAG,"thread id is "+ downloadInfo.threadId+" 开始工作");
                task = request.getTask();
                download();

            } catch (InterruptedException e) {
                e.printStackTrace();
                //线程被中断的情况下保存信息
                Logger.d(TAG,"线程被 "+threadId+"打断了"+" completed"+finished);

                if (downloadInfoDao != null && !finished && downloadInfo != null){
                    downloadInfoDao.update(downloadInfo);
                }
                if (task != null) {
                    task.reportRequest(request);
                }
            }
        }
    }

    public void cancel() {
        running = false;
        interrupt();
        Logger.d(TAG,"主动停止线程");
    }

    public final void download() {
        HttpConnection connection = connectionFactory.getConnection(request.getUrl(), request.getStartPosition(), request.getEndPosition());
        RandomAccessFile randomAccessFile = null;

        try {
            connection.setFollowRedirects(false);

            Logger.d(TAG, "剩余下载的大小:" + CacheUtils.formatSize(connection.getContentLength()));

            // A non-OK response fails the whole task before any bytes are written.
            if (!connection.isResponseOk()) {
                task.fail(request, null, DownloadListener.ERROR_UNSUPPORTED);
                return;
            }

            // An unknown length (-1) fails the whole task before any bytes are written.
            if (connection.getContentLength() == -1) {
                task.fail(request, null, DownloadListener.ERROR_NO_CONTENT_LENGTH);
                return;
            }

            InputStream input = connection.getInputStream();

            //创建临时文件

            File tempFile = request.getFile();

            // "rwd" writes file content to storage synchronously on each write, so saved progress
            // does not run ahead of the data on disk.
            randomAccessFile = new RandomAccessFile(tempFile, "rwd");
            randomAccessFile.seek(request.getStartPosition());

            transfer(randomAccessFile, input);
        } catch (IOException e) {
            e.printStackTrace();
            task.fail(request, e, DownloadListener.ERROR_IO);
            Logger.e(TAG,"download --- "+e.getMessage());
        } finally {
            //更新数据库
            if (downloadInfoDao != null && !finished){
                downloadInfoDao.update(downloadInfo);
            }
            //关闭文件和连接
            if (randomAccessFile != null) {
                CacheUtils.closeQuietly(randomAccessFile);
            }

            connection.close();
        }
    }

    public final void transfer(RandomAccessFile out, InputStream in) throws IOException {
        //不断写入文件
        byte[] buffer = new byte[BUFFER_SIZE];

        int len;

        while (running) {
            // Loss of network is raised as a SocketTimeoutException, which is an IOException, so
            // download reports it as ERROR_IO.
            if (!CacheUtils.isNetworkAvailable(context)){
                throw new SocketTimeoutException("网络连接失败");
            }
            // Cancellation is checked before each read. task.cancel notifies the listener only
            // once, even if several threads see the flag.
            if (request.isCancelled()) {
                task.cancel();
                Logger.d(TAG, "线程 "+downloadInfo.threadId+" 取消任务");
                return;
            }
            len = in.read(buffer);

            if (len < 0) {

                finished = true;
                Logger.d(TAG,"线程 "+downloadInfo.threadId+" 下载完成"+downloadInfo);
                // Example: a range 0..99 is complete when progress is 100, and only then is its
                // record deleted. The request is completed either way.
                if (downloadInfo.url != null && downloadInfo.endPosition - downloadInfo.startPosition + 1 == downloadInfo.progress) {
                    downloadInfoDao.delete(downloadInfo);
                }
                task.completeRequest(request);
                return;
            }

            out.write(buffer, 0, len);
            // progress counts the bytes written for this range and is the value the DAO saves for
            // resuming.
            downloadInfo.progress += len;
            task.updateProgress();
        }
        // Reached when running turns false; the task is neither completed nor failed.
        Logger.d(TAG, "线程被主动停止了 "+"结束文件读取任务");
    }

}
