/*
 * Runs on the main thread once ThumbDownloadTask has a compressed thumbnail, and sends the
 * mini-program message through that task's WeixinMiniProgramShare using those bytes.
 */
package app.share;

public class ThumbSendTask implements Runnable {
    public final ThumbDownloadTask downloadTask;
    public final byte[] thumbBytes;

    public ThumbSendTask(ThumbDownloadTask downloadTask, byte[] thumbBytes) {
        this.downloadTask = downloadTask;
        this.thumbBytes = thumbBytes;
    }

    @Override
    public void run() {
        WeixinMiniProgramShare.sendMiniProgramFrom(downloadTask.miniProgramShare,
                downloadTask.info, thumbBytes);
    }
}
