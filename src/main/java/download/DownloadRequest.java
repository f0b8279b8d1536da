/*
 * Describes one download and, through copies, each byte range of it. A Builder sets url, md5,
 * listener and progress interval. The copy constructor carries these, plus the range, target file,
 * task and DownloadInfo, into a new request. Requests compare by startPosition, so sorted ranges
 * follow file order. cancel sets a flag that a DownloadThread polls between reads.
 */
package download;

import java.io.File;

import db.DownloadInfo;

public class DownloadRequest implements Comparable<DownloadRequest> {
    public DownloadTask task;
    public String url;
    public long startPosition;
    public long endPosition;
    public File file;
    public String md5;
    public DownloadListener listener;
    public int progressInterval;
    /**
     * volatile so that a cancel from another thread is seen by the worker's read loop.
     */
    public volatile boolean cancelled = false;
    public DownloadInfo downloadInfo;

    /**
     * Only the Builder fields are copied here. Range, file, task and downloadInfo stay unset until
     * their setters are called.
     */
    public DownloadRequest(Builder builder) {
        url = Builder.getUrl(builder);
        listener = Builder.getListener(builder);
        progressInterval = Builder.getProgressInterval(builder);
        md5 = Builder.getMd5(builder);
    }

    /**
     * Copies every field except cancelled, so a copy starts uncancelled even when its source was
     * cancelled. The file, task, listener and downloadInfo references are shared, not duplicated.
     */
    public DownloadRequest(DownloadRequest request) {
        this.url = request.url;
        this.listener = request.listener;
        this.task = request.task;
        this.progressInterval = request.progressInterval;
        this.md5 = request.md5;
        this.startPosition = request.startPosition;
        this.endPosition = request.endPosition;
        this.file = request.file;
        this.downloadInfo = request.downloadInfo;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public DownloadTask getTask() {
        return task;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public String getUrl() {
        return url;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public String getMd5() {
        return md5;
    }

    public int getProgressInterval() {
        return progressInterval;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public File getFile() {
        return file;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }

    public void cancel() {
        cancelled = true;
    }

    public DownloadRequest copy() {
        return new DownloadRequest(this);
    }
    @Override
    public int compareTo(DownloadRequest o) {
        // Long.compare avoids the overflow that subtracting positions could cause. For example,
        // ranges starting at 10000, 0 and 5000 sort as 0, 5000, 10000.
        return Long.compare(startPosition, o.startPosition);
    }

    public static class Builder {
        public String url;
        public String md5;
        public DownloadListener listener;
        public int progressInterval;

        /**
         * Static accessors used by the DownloadRequest constructor to read the builder's fields.
         */
        public static DownloadListener getListener(Builder builder) {
            return builder.listener;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static int getProgressInterval(Builder builder) {
            return builder.progressInterval;
        }

        public static String getMd5(Builder builder) {
            return builder.md5;
        }

        public DownloadRequest build() {
            // Zero, the unset default, becomes 100. Any other value, including a negative one, is
            // kept.
            if (progressInterval == 0){
                progressInterval = 100;
            }
            return new DownloadRequest(this);
        }

        public Builder setProgressInterval(int progressInterval) {
            this.progressInterval = progressInterval;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }


    }

}
