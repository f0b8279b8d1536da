/*
 * Untyped callback that receives one Object, so the receiver must cast it to the type it expects.
 */
package app.bridge2;

public interface DataCallback {
  void onData(Object data);
}
