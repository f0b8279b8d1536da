/*
 * Supplies FileCache instances that pass every operation straight to a DownloadManager built with
 * a DownloadDao for the stored context.
 */
package app.download2;

import android.content.Context;

import com.didichuxing.download.greendao.DownloadDao;

import java.io.File;

import download.DownloadManager;
import download.DownloadRequest;

public class DefaultFileCacheFactory implements FileCacheFactory {
    public Context context;

    public DefaultFileCacheFactory(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new GreenDaoFileCache, and so a new DownloadManager, rather than reusing
     * an earlier one.
     */
    @Override
    public FileCache create() {
        return new GreenDaoFileCache(context);
    }

    public class GreenDaoFileCache implements FileCache {
        public DownloadManager downloader;

        /**
         * The constructor parameter, not the outer factory's field, supplies the context for both
         * the manager and its DAO.
         */
        public GreenDaoFileCache(Context context) {
            downloader = new DownloadManager.Builder().setContext(context)
                    .setDao(new DownloadDao(context))
                    .build();
        }

        @Override
        public void release() {
            downloader.release();
        }

        @Override
        public void clear() {
            downloader.clear();
        }

        @Override
        public File fileForUrl(String fileUrl) {
            return downloader.getCacheFile(fileUrl);
        }

        @Override
        public void addRequest(DownloadRequest request) {
            downloader.addRequest(request);
        }
    }
}
