/*
 * Abstracts a persistent connection that reports whether it is connected and sends messages.
 */
package driver.upload;

public interface LongConnection {

    boolean isConnected();

    void send(LongConnMessage message);
}
