/*
 * Receives one finished log line per call.
 */
package app.logging;

public interface LogPrinter {
    void print(String line);
}
