/*
 * Both methods take a message and return without using it.
 */
package feedback.core;

public class Logger {

    public static void logDebug(String log) {


    }

    public static void logWarning(String log) {


    }

}
