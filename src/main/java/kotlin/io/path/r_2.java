/*
 * Builds and returns, without throwing, a FileSystemException from a file, another path and a
 * reason.
 */
package kotlin.io.path;

import java.nio.file.FileSystemException;

public final class r_2 {
   public static FileSystemException sixydjlkwu(String file, String other, String reason) {
      return new FileSystemException(file, other, reason);
   }
}
