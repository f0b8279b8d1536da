/*
 * An immutable record of a pay log line; its three strings are set once and may be null.
 */
package app.selvitor;

/**
 * A pay log line: its name, error code and message.
 */
public class PayLogEvent {
    public final String name;
    public final String code;
    public final String message;

    public PayLogEvent(String name, String code, String message) {
        this.name = name;
        this.code = code;
        this.message = message;
    }
}
