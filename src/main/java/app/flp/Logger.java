/*
 * Three-level text logging sink; DefaultFusionProvider installs one into FlpLogUtils.logger.
 */
package app.flp;

public interface Logger {
    void log(String message);
    void error(String message);
    void info(String message);
}
