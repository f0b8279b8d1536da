/*
 * Wraps Arrays.asList, which returns a fixed-size list backed by the given array.
 */
package kotlin.collections;

import java.util.Arrays;
import java.util.List;

public class sixpvlgylv_2 {
   public static <T> List<T> sixydjlkwu(T[] array) {
      return Arrays.asList(array);
   }
}
