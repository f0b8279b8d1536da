package app.bridge2;

/**
 * Logger abstraction.
 */
public interface Logger {
  /**
   * Log a debug message.
   *
   * @param tag     the log tag
   * @param message the log message
   */
  void debug(String tag, String message);
  
  /**
   * Log an info message.
   *
   * @param tag     the log tag
   * @param message the log message
   */
  void info(String tag, String message);
  
  /**
   * Log a warning message.
   *
   * @param tag     the log tag
   * @param message the log message
   * @param t       the throwable
   */
  void warn(String tag, String message, Throwable t);
  
  /**
   * Log an error message.
   *
   * @param tag     the log tag
   * @param message the log message
   * @param t       the throwable
   */
  void error(String tag, String message, Throwable t);
  
  /**
   * Check if info logging is enabled.
   *
   * @return true if info logging is enabled
   */
  boolean isInfoEnabled();
  
  /**
   * Check if debug logging is enabled.
   *
   * @return true if debug logging is enabled
   */
  boolean isDebugEnabled();
  
  /**
   * Check if warning logging is enabled.
   *
   * @return true if warning logging is enabled
   */
  boolean isWarnEnabled();
  
  /**
   * Check if error logging is enabled.
   *
   * @return true if error logging is enabled
   */
  boolean isErrorEnabled();
  
  /**
   * Check if verbose logging is enabled.
   *
   * @return true if verbose logging is enabled
   */
  boolean isVerboseEnabled();
  
  /**
   * Log a verbose message.
   *
   * @param tag     the log tag
   * @param message the log message
   */
  void verbose(String tag, String message);
  
  /**
   * Log a trace message.
   *
   * @param tag     the log tag
   * @param message the log message
   */
  void trace(String tag, String message);
  
  /**
   * Log a notice message.
   *
   * @param tag     the log tag
   * @param message the log message
   */
  void notice(String tag, String message);
  
  /**
   * Log a severe message.
   *
   * @param tag     the log tag
   * @param message the log message
   * @param t       the throwable
   */
  void severe(String tag, String message, Throwable t);
  
  /**
   * Log a critical message.
   *
   * @param tag     the log tag
   * @param message the log message
   * @param t       the throwable
   */
  void critical(String tag, String message, Throwable t);
  
  /**
   * Log a fatal message.
   *
   * @param tag     the log tag
   * @param message the log message
   * @param t       the throwable
   */
  void fatal(String tag, String message, Throwable t);
}
