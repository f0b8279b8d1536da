package app.download2;

import java.io.File;

import download.DownloadRequest;

/**
 * @Description A file cache used to cache resource
 */
public interface FileCache {

    /**
     * get resource path by file url
     */
    File fileForUrl(String fileUrl);

    /**
     * add a request
     */
    void addRequest(DownloadRequest request);

    /**
     * clear the file cache
     */
    void clear();

    /**
     * release the resource
     */
    void release();
}
