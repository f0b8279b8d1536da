package io.binary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.ByteOrder;

import org.junit.Test;

public class CountingBinaryInputStreamTest {

    @Test
    public void readsInByteOrderAndCountsBytes() throws Exception {
        byte[] data = {0, 0, 1, 2, 3, 4, 9, 9, 'h', 'i', 7};
        CountingBinaryInputStream in = new CountingBinaryInputStream(new ByteArrayInputStream(data));
        assertEquals(0x0102, in.readInt());
        in.setByteOrder(ByteOrder.LITTLE_ENDIAN);
        assertEquals((short) 0x0403, in.readShort());
        in.skipTo(8);
        assertEquals("hi", in.readUtf8(2));
        assertEquals(10, in.getBytesRead());
        try {
            in.skipFully(5);
            fail("skipFully past the end must throw");
        } catch (EOFException expected) {
        }
    }
}
