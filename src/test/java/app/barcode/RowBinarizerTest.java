/*
 * Builds a white image one row high and 40 pixels wide with two dark runs, columns 10–19 at 0 and
 * 28–31 at 0x20, and checks that getBlackRow sets exactly those columns. So the short, less dark
 * bar is still kept apart from the white around it.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.BitArray;

import org.junit.Test;

import java.util.Arrays;

public class RowBinarizerTest {

    @Test
    public void blackRowMarksTheDarkBarsBetweenTheirEdges() {
        byte[] row = new byte[40];
        Arrays.fill(row, (byte) 0xff);
        Arrays.fill(row, 10, 20, (byte) 0);
        Arrays.fill(row, 28, 32, (byte) 0x20);
        BitArray bits = new RowBinarizer(new PlanarYUVLuminanceSource(row, 40, 1, 0, 0, 40, 1, false))
                .getBlackRow(0, null);
        for (int x = 0; x < 40; x++) {
            assertEquals("column " + x, (x >= 10 && x < 20) || (x >= 28 && x < 32), bits.get(x));
        }
    }
}
