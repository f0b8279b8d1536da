/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package bluetooth.codec;

public final class CodecHelper {
}
