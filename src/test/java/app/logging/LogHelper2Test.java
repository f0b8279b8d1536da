/*
 * Checks that LogHelper2 writes to the Android log under the tag "hawaii", captured by ShadowLog.
 * logTagged prefixes the given tag, and printLine prefixes the calling thread's name in brackets.
 */
package app.logging;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogHelper2Test {

    @Test
    public void logHelper2PrefixesTagAndThreadOnHawaiiSink() {
        // The static logger is cleared so LogHelper2 starts from its initial state before these
        // calls.
        LogHelper2.logger = null;
        LogHelper2.logTagged("TAG", "msg one");
        String own = Thread.currentThread().getName();
        // Renaming the thread makes the bracketed name predictable, and finally restores the name
        // because the test runner reuses this thread.
        Thread.currentThread().setName("worker-7");
        try {
            LogHelper2.printLine("line two");
        } finally {
            Thread.currentThread().setName(own);
        }
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("hawaii")) msgs.add(i.msg);
        assertTrue(msgs.toString(), msgs.contains("TAG msg one"));
        assertTrue(msgs.toString(), msgs.contains("[worker-7] line two"));
    }
}
