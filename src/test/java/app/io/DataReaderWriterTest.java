/*
 * Round-trips DataWriter and DataReader. Ints written little- or big-endian read back unchanged,
 * checkTag compares the next four bytes with a string, readShort reads a big-endian signed 16-bit
 * value, and reading past the end throws EOFException.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.EOFException;

@RunWith(RobolectricTestRunner.class)
public class DataReaderWriterTest {

    /**
     * The reader pulls bytes through ByteArrayInputStream.read, which returns -1 once the array is
     * used up.
     */
    private static DataReader reader(byte[] bytes) {
        final ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        return new DataReader(in::read);
    }

    @Test
    public void dataWriterAndReaderConvertIntsAndTags() throws Exception {
        DataWriter w = new DataWriter();
        w.writeIntLe(0x11223344);
        w.writeIntBe(0x11223344);
        w.writeIntLe(0x46464952); // "RIFF" little-endian
        // Big-endian order puts FF FE first, and readShort turns those two bytes into the signed
        // value -2.
        w.writeIntBe(0xFFFE0000);
        byte[] out = w.toByteArray();
        assertArrayEquals(new byte[]{0x44, 0x33, 0x22, 0x11, 0x11, 0x22, 0x33, 0x44, 'R', 'I', 'F', 'F',
                (byte) 0xFF, (byte) 0xFE, 0, 0}, out);

        DataReader r = reader(out);
        assertEquals(0x11223344, r.readIntLe());
        assertEquals(0x11223344, r.readIntBe());
        assertTrue(r.checkTag("RIFF"));
        assertEquals((short) -2, r.readShort());

        // The first checkTag reads WAVE and fails, and the second reads RIFF and succeeds, which
        // shows a mismatch still advances four bytes. The third, with a three-letter tag and no
        // bytes left, returns false instead of throwing.
        DataReader r2 = reader(new byte[]{'W', 'A', 'V', 'E', 'R', 'I', 'F', 'F'});
        assertFalse(r2.checkTag("RIFF"));
        assertTrue("a mismatch still consumes four bytes", r2.checkTag("RIFF"));
        assertFalse(r2.checkTag("RIF"));
    }

    @Test(expected = EOFException.class)
    public void dataReaderThrowsOnShortInput() throws Exception {
        // Three bytes cannot fill a four-byte int, so the read hits the end of input.
        reader(new byte[]{1, 2, 3}).readIntLe();
    }
}
