/*
 * Tests FileLogStream, a buffered append stream that swallows write errors. After a failure it
 * drops bytes while a RetryPolicy wait runs, then reopens the file in append mode. A good write
 * then clears the retry state. The tests swap the buffered stream and move the policy's clock by
 * hand to reach each step.
 */
package app.filelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileLogStreamTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Test
    public void fileLogStreamBuffersAndAppends() throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), "old|".getBytes("UTF-8"));
        // Append mode keeps the existing "old|" and writes after it.
        FileLogStream s = new FileLogStream(f, true);
        s.write("abc".getBytes("UTF-8"), 0, 3);
        s.write('d');
        // Writes stay in the buffer until flush, so the file still holds only its old text.
        assertEquals("old|", read(f));
        s.flush();
        assertEquals("old|abcd", read(f));
        s.close();
    }

    @Test
    public void fileLogStreamDropsAfterErrorThenReopensForAppend() throws Exception {
        File f = tmp.newFile();
        FileLogStream s = new FileLogStream(f, false);
        s.write('a');
        s.flush();
        // Every later write to this stream throws, so the next write fails.
        s.buffered = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        };
        s.write('x'); // fails without throwing
        assertTrue(s.isDegraded());
        // The failure sets fallback to a retry policy, and bytes written before it is due are
        // dropped.
        RetryPolicy policy = s.fallback;
        s.write('y'); // dropped while the policy waits
        assertTrue(s.isDegraded());

        // Setting nextTryAt to 0 makes the retry due now. After the reopen the wait has grown from
        // MIN_WAIT_MS by MULTIPLIER, ready for another failure.
        policy.nextTryAt = 0;
        s.write('z'); // reopens; this byte is still dropped
        assertFalse(s.isDegraded());
        assertEquals(RetryPolicy.MIN_WAIT_MS * RetryPolicy.MULTIPLIER, policy.waitMs);
        s.write('b');
        assertNull("a good write ends the retry state", s.fallback);
        s.flush();
        // Only a and b reach the file: x failed, y came during the wait, and z triggered the
        // reopen.
        assertEquals("ab", read(f));
        s.close();
    }
}
