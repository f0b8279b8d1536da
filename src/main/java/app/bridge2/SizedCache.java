/*
 * Cache that reports its size as a long and can be emptied with clear().
 */
package app.bridge2;

public interface SizedCache {
  long getSize();
  void clear();
}
