/*
 * Builds and returns, without throwing, a NoSuchFileException from a file, another path and a
 * reason.
 */
package kotlin.io.path;

import java.nio.file.NoSuchFileException;

public final class q_2 {
   public static NoSuchFileException sixydjlkwu(String file, String other, String reason) {
      return new NoSuchFileException(file, other, reason);
   }
}
