/*
 * Tests CacheUtils helpers: size formatting from bytes up to gigabytes, an md5 digest as lowercase
 * hex, and a network check that accepts a null context.
 */
package app.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void sizesKeepTwoDecimalsFromMegabytesOn() {
        assertEquals("1023B", CacheUtils.formatSize(1023));
        // 1536 bytes is 1.5 KB yet prints as 1KB: bytes and kilobytes are whole numbers, and only
        // MB and GB keep two decimals.
        assertEquals("1KB", CacheUtils.formatSize(1536));
        assertEquals("1.50MB", CacheUtils.formatSize(1536L * 1024));
        assertEquals("5.00MB", CacheUtils.formatSize(5L * 1024 * 1024));
        // 1075 MB is about 1.0498 GB and prints as 1.04, so extra digits are cut off, not rounded.
        assertEquals("1.04GB", CacheUtils.formatSize(1075L * 1024 * 1024));
    }

    @Test
    public void md5AndNetworkState() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CacheUtils.md5(""));
        assertNull(CacheUtils.md5(null));
        assertTrue(CacheUtils.isNetworkAvailable(RuntimeEnvironment.getApplication()));
        // A null context gives false instead of throwing.
        assertFalse(CacheUtils.isNetworkAvailable(null));
    }
}
