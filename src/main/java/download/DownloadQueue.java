/*
 * Shared by all ranges of one download through its DownloadTask. It reads each request's
 * DownloadInfo, so its totals follow the progress the threads write into those objects, and report
 * copies one range's progress to the table.
 */
package download;

import java.util.List;

import db.DownloadInfo;
import db.DownloadInfoDao;

/**
 * The ranges of one download: how many of the file's bytes are in, and each range's progress kept
 * in the table when its thread reports it.
 */
public class DownloadQueue {
    public final long fileSize;
    public final List<DownloadRequest> requests;
    public final DownloadInfoDao downloadInfoDao;

    public DownloadQueue(long fileSize, List<DownloadRequest> requests, DownloadInfoDao downloadInfoDao) {
        this.fileSize = fileSize;
        this.requests = requests;
        this.downloadInfoDao = downloadInfoDao;
    }

    /** The file's size less what its ranges still lack, so ranges done before a resume count. */
    public long getDownloaded() {
        long missing = 0;
        for (DownloadRequest request : requests) {
            DownloadInfo info = request.getDownloadInfo();
            // Example: size 10 with ranges 0-2 (3 done), 3-5 (1 done) and 6-9 (0 done). Missing is
            // 0 + 2 + 4 = 6, so 4 bytes count as in.
            missing += info.endPosition - info.startPosition + 1 - info.progress;
        }
        return fileSize - missing;
    }

    public void report(DownloadRequest request) {
        downloadInfoDao.update(request.getDownloadInfo());
    }
}
