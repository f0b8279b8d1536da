/*
 * Resolves a Uri to a file path, reads whole text files, writes bytes or streams to files, and
 * deletes files chosen by their modification time. Stream-to-file writes go through copy, which
 * moves data in 8 KiB chunks and flushes the output. Text reads go through readTextAndClose, which
 * always closes the reader. Most failures are absorbed rather than thrown: the write helpers
 * return false, readTextFile returns null, and writeBytesToUri prints the stack trace.
 */
package com.didi.sdk.tools.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

/**
 * Closes 'this' quietly and returns it.
 */
fun Closeable?.closeQuietly(): Closeable? {
    // Any Throwable from close is swallowed, Errors included. A null receiver does nothing. The
    // receiver is returned so the call can be chained.
    try {
        this?.close()
    } catch (ignore: Throwable) {
    }
    return this
}

class IOUtil {

    companion object {

        @JvmStatic
        fun getFilePath(context: Context, uri: Uri): String? {
            // A file-scheme Uri needs no query and returns its path directly. Any other scheme
            // asks the content resolver for the DATA column.
            if (ContentResolver.SCHEME_FILE == uri.scheme) {
                return uri.path
            } else {
                val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
                return cursor?.use {
                    // Reads the data column of the first row; a query with no rows gives null,
                    // as does a null cursor.
                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                    if (cursor.moveToFirst()) {
                        cursor.getString(columnIndex)
                    } else null
                }
            }
        }

        /**
         * The buffer size used by {@link #copy(InputStream, OutputStream)}.
         */
        private const val DEFAULT_BUFFER_SIZE = 1024 * 8

        /**
         * Copy bytes from an {@link InputStream} to an
         * {@link OutputStream}.
         * <p>
         * This method buffers the input internally, so there is no need to use a
         * {@link BufferedInputStream}.
         * <p>
         * The output is flushed afterwards; neither stream is closed.
         *
         * @param in  the <code>InputStream</code> to read from
         * @param out  the <code>OutputStream</code> to write to
         * @return the number of bytes copied
         * @throws IOException          if an I/O error occurs
         */
        @JvmStatic
        fun copy(`in`: InputStream, out: OutputStream): Int {
            try {
                    var count = 0
                    var n: Int
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    // The `also` assigns n before the comparison with -1, which marks end of
                    // stream. The count is an Int, so it wraps after Int.MAX_VALUE bytes.
                    while (`in`.read(buffer).also { n = it } != -1) {
                        count += n
                        out.write(buffer, 0, n)
                    }
                    return count
            } finally {
                // The flush runs even when read or write throws. If the flush itself throws, that
                // exception replaces the earlier one.
                out.flush()
            }
        }

        @JvmStatic
        infix fun readTextFile(path: String): String? {
            return runCatching {
                // Because runCatching is inline, this `return` leaves readTextFile directly with
                // the trimmed text. getOrNull only supplies null when opening or reading the file
                // throws.
                return readTextAndClose(FileReader(path))?.trim()
            }.getOrNull()
        }

        @Throws(IOException::class)
        fun readText(reader: Reader): String {
            // The reader is drained in 1024-char chunks until read returns a negative count. An
            // empty reader yields "".
            val buf = CharArray(1024)
            val to = StringWriter()
            do {
                val n = reader.read(buf)
                if (n < 0) break
                to.write(buf, 0, n)
            } while (true)
            return to.toString()
        }

        @Throws(IOException::class)
        fun readTextAndClose(reader: Reader): String {
            // `use` closes the reader even when readText throws.
            return reader.use { readText(it) }
        }
    }

    class UriCompanion {


        companion object {

            /**
             * open the inputStream from an Uri
             */
            @JvmStatic
            fun openInputStream2(context: Context, uri: Uri): InputStream? {
                // Only FileNotFoundException becomes null; any other exception from the resolver
                // reaches the caller.
                return try {
                    context.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }
            }

            @JvmStatic
            fun close(s: Closeable?): Closeable? {
                return s.closeQuietly()
            }
        }
    }

    class FileCompanion {

        companion object {
            /**
             * 二进制流写入file
             *
             * @param bytes    二进制流
             * @param fileName 文件完整路径
             */
            @JvmStatic
            fun writeBytesToFile(bytes: ByteArray?, fileName: String?): Boolean {
                // A null array throws NullPointerException here instead of returning false.
                return writeStreamToFile(ByteArrayInputStream(bytes!!), fileName)
            }

            @JvmStatic
            fun writeStreamToFile(`in`: InputStream?, fileName: String?): Boolean {
                var result = false
                // result stays false for a null stream or name, or when opening or copying throws,
                // because runCatching absorbs the exception. The input stream is left open for the
                // caller.
                if (`in` != null && fileName != null) {
                    runCatching {
                        FileOutputStream(fileName).use { fop ->
                            copy(`in`, fop)
                            // result is set only after copy finishes. If closing the file then
                            // throws, true is still returned.
                            result = true
                    }
                }
                }
                return result
            }

            @JvmStatic
            fun deleteRecursively(file: File?, acceptAction: (Long) -> Boolean) {
                // Directories are walked but never removed themselves. A null listFiles result
                // skips that directory's contents.
                if(file == null) return
                if (!file.exists()) return
                if (file.isDirectory) {
                    val files = file.listFiles()
                    files?.forEach {
                        deleteRecursively(it, acceptAction)
                    }
                } else {
                    return deleteIfMatches(file, acceptAction)
                }
            }

            @JvmStatic
            private fun deleteIfMatches(file: File, acceptAction: (Long) -> Boolean) {
                // acceptAction receives lastModified in milliseconds since the epoch, and the file
                // is deleted only when it returns true. The Boolean returned by delete is ignored.
                if (file.exists() && acceptAction.invoke(file.lastModified())) {
                    file.delete()
                }
            }

            @JvmStatic
            fun writeBytesToUri(uri: Uri, data: ByteArray?) {
                // The Uri's path is used as a plain filesystem path, whatever the Uri's scheme.
                val dst = uri.path
                var bos: BufferedOutputStream? = null
                try {
                    bos = BufferedOutputStream(FileOutputStream(dst))
                    bos.write(data)
                    bos.flush()
                    bos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        // Closing here releases the file when write or flush threw before the
                        // close inside the try.
                        bos?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
