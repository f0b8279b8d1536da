/*
 * Empty interface with no methods, usable only as a marker type.
 */
package pg0;

public interface HttpCodec {}
