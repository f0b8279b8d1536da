/*
 * Robolectric tests for IOUtil's stream copy, text-file reading, Uri-to-path lookup and filtered
 * recursive delete, all working in the application's files directory. The path test registers
 * MediaProvider under the authority media.test, so content Uris are answered by a query that the
 * test controls.
 */
package com.didi.sdk.tools.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IOUtilTest {

    private val app = RuntimeEnvironment.getApplication()

    /** A media store stand-in: the row's columns are _id then _data, as MediaStore answers. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_id", "_data")).apply {
                // Only a Uri that ends in 7 yields a row. Any other id gets an empty cursor, which
                // getFilePath is expected to turn into null.
                if (uri.lastPathSegment == "7") addRow(arrayOf<Any>(7, "/sdcard/DCIM/7.jpg"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun copyMovesEveryByteAndCountsThem() {
        val data = ByteArray(20_000) { it.toByte() }
        val out = ByteArrayOutputStream()

        // The returned count must equal all 20,000 bytes, and the output must match byte for byte.
        assertEquals(data.size, IOUtil.copy(ByteArrayInputStream(data), out))
        assertArrayEquals(data, out.toByteArray())
    }

    @Test
    fun readTextFileTrimsAndMissingFileGivesNull() {
        val file = File(app.filesDir, "note.txt").apply { writeText("  hello\n") }

        // Leading spaces and the trailing newline are stripped. A missing file gives null instead
        // of an exception.
        assertEquals("hello", IOUtil.readTextFile(file.path))
        assertNull(IOUtil.readTextFile(File(app.filesDir, "absent.txt").path))
    }

    @Test
    fun getFilePathReadsFileUriOrQueriesTheProvider() {
        Robolectric.setupContentProvider(MediaProvider::class.java, "media.test")

        // A file Uri yields its path directly, while a content Uri is resolved through the
        // provider's _data column.
        assertEquals("/data/a.png", IOUtil.getFilePath(app, Uri.parse("file:///data/a.png")))
        assertEquals("/sdcard/DCIM/7.jpg", IOUtil.getFilePath(app, Uri.parse("content://media.test/images/7")))
        assertNull(IOUtil.getFilePath(app, Uri.parse("content://media.test/images/8")))
    }

    @Test
    fun deleteRecursivelyDeletesAcceptedFilesAndKeepsFolders() {
        val root = File(app.filesDir, "cache").apply { mkdirs() }
        // The two modification times, 1,000 and 9,000,000 ms, lie on either side of the 5,000
        // cutoff in the predicate below, so only old.log is accepted for deletion.
        val old = File(root, "a/old.log").apply { parentFile!!.mkdirs(); writeText("x"); setLastModified(1_000) }
        val fresh = File(root, "new.log").apply { writeText("y"); setLastModified(9_000_000) }

        IOUtil.FileCompanion.deleteRecursively(root) { it < 5_000 }

        assertFalse(old.exists())
        assertTrue(fresh.exists())
        // Directory a survives after its only file is removed, because only files are deleted and
        // folders are kept.
        assertTrue(old.parentFile!!.isDirectory)
    }
}
