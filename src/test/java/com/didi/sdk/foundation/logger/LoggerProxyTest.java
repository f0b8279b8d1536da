/*
 * Checks that LoggerProxy writes every level to the application's main log file, one "
 * <letter>/<tag>: <message>" line per call. It also checks that a failed init2 keeps the file that
 * is already open. The file is the one opened at the Application's startup, so both tests share it
 * and each looks only for its own lines.
 */
package com.didi.sdk.foundation.logger;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.LogConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoggerProxyTest {

    /** The file the Application opened through LoggerProxy.getLogger().init2(LogConfig(this)). */
    private static String logFile() throws IOException {
        // The whole file is read on each call, so a check sees everything written so far.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/default_main.log");
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void getLoggerWritesEachLevelToTheAppLogFile() throws Exception {
        LoggerProxy logger = LoggerProxy.getLogger();

        logger.d("dbg");
        logger.i("Order", "accepted");
        logger.logInfoMessage("info");
        logger.logWarnMessage("slow");
        logger.w("Net", "retry");
        logger.e("boom");
        // The throwable is written on the line after its message, starting with its class name and
        // message.
        logger.logErrorThrowable("failed", new IOException("disk full"));
        logger.logFatalMessage("fatal");

        String log = logFile();
        assertTrue(log, log.contains(" D/default: dbg\n"));
        assertTrue(log, log.contains(" I/Order: accepted\n"));
        assertTrue(log, log.contains(" I/default: info\n"));
        assertTrue(log, log.contains(" W/default: slow\n"));
        assertTrue(log, log.contains(" W/Net: retry\n"));
        assertTrue(log, log.contains(" E/default: boom\n"));
        assertTrue(log, log.contains(" E/default: failed\njava.io.IOException: disk full"));
        assertTrue(log, log.contains(" A/default: fatal\n"));
    }

    @Test
    public void init2WithoutContextFailsAndKeepsTheLogFileOpen() throws Exception {
        LoggerProxy logger = LoggerProxy.getLogger();

        // init2 throws NullPointerException for a LogConfig with a null context; the write that
        // follows must still reach the old file.
        assertThrows(NullPointerException.class, () -> logger.init2(new LogConfig(null)));
        logger.e("Tag", "still written");

        assertTrue(logFile().contains(" E/Tag: still written\n"));
    }
}
