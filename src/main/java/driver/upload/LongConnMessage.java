/*
 * Holds one long-connection message as an integer type plus raw payload bytes.
 */
package driver.upload;

public class LongConnMessage {
    public int type;
    public byte[] payload;
}
