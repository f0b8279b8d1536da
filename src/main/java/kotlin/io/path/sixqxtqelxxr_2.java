/*
 * Builds and returns, without throwing, a FileSystemLoopException for the given file.
 */
package kotlin.io.path;

import java.nio.file.FileSystemLoopException;

public final class sixqxtqelxxr_2 {
   public static FileSystemLoopException sixydjlkwu(String file) {
      return new FileSystemLoopException(file);
   }
}
