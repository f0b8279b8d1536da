/*
 * Builds and returns, without throwing, a FileSystemException that names only the given file.
 */
package kotlin.io.path;

import java.nio.file.FileSystemException;

public final class sixkrepwrwrn_2 {
   public static FileSystemException sixydjlkwu(String file) {
      return new FileSystemException(file);
   }
}
