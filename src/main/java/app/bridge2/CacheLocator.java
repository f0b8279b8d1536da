/*
 * Exposes a cache directory and an array of cache files.
 */
package app.bridge2;

import java.io.File;

public interface CacheLocator {
  File getCacheDir();
  File[] getCacheFiles();
}
