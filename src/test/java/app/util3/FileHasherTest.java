/*
 * Checks that FileHasher.computeMd5 returns the lower-case hex MD5 of a whole file, and null for a
 * directory or a missing file.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class FileHasherTest {
    /**
     * TemporaryFolder creates a new folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void computeMd5HashesWholeFileAndSkipsNonFiles() throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), "abc".getBytes("UTF-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileHasher.computeMd5(f));
        byte[] big = new byte[2500]; // more than two 1 KB chunks, short last chunk
        Files.write(f.toPath(), big);
        // The expected value comes from MessageDigest over the same bytes, formatted to 32 digits
        // so leading zeros are kept.
        assertEquals(String.format("%032x", new java.math.BigInteger(1,
                java.security.MessageDigest.getInstance("MD5").digest(big))), FileHasher.computeMd5(f));
        assertNull(FileHasher.computeMd5(tmp.getRoot()));
        assertNull(FileHasher.computeMd5(new File(tmp.getRoot(), "missing")));
    }
}
