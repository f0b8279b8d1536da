/*
 * A plain mutable record of one download range, one row of the download table. id is the row id
 * that DownloadInfoDao sets on insert, and the range runs from startPosition to endPosition
 * inclusive.
 */
package db;

/**
 * One range of a download: its url, the thread number, the first and last byte, and how many of
 * its bytes are in.
 */
public class DownloadInfo {
    public long id;
    public int threadId;
    public String url;
    public long startPosition;
    public long endPosition;
    public long progress;

    @Override
    public String toString() {
        return "DownloadInfo{" + threadId + " " + url + " " + startPosition + "-" + endPosition + " +" + progress + "}";
    }
}
