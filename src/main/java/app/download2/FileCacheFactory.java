package app.download2;

/**
 * Each call to create is expected to return a new cache rather than a shared one.
 */
public interface FileCacheFactory {

    /**
     * create a new file cache
     */
    FileCache create();
}
