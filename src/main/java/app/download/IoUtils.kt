/*
 * Helpers that read a whole stream into a string or byte array, copy streams through a buffer, and
 * close streams while ignoring errors. The read helpers copy into an ExposedByteArrayStream so
 * readString can decode straight from its internal array, and readBytes can return that array
 * without a copy when it is exactly full.
 */
package app.download

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import kotlin.jvm.JvmOverloads

object IoUtils {
    const val DEFAULT_BUFFER_SIZE = 8192

    val EMPTY_BYTES = ByteArray(0)

    @JvmOverloads
    fun readString(input: InputStream, size: Int = input.available(), charsetName: String = "UTF-8"): String {
        // The size is clamped to zero because ByteArrayOutputStream rejects a negative initial
        // capacity.
        val out = ExposedByteArrayStream(size.coerceAtLeast(0))
        // With no size hint the copy buffer falls back to 8192; for example, available() returning
        // 0 gives an empty stream and an 8192-byte buffer.
        copyTo(input, out, if (size <= 0) DEFAULT_BUFFER_SIZE else size)
        // Decoding is bounded by size() because the internal array may be longer than the bytes
        // written.
        return String(out.buffer, 0, out.size(), Charset.forName(charsetName))
    }

    @JvmOverloads
    fun readBytes(input: InputStream, size: Int = input.available()): ByteArray {
        val out = ExposedByteArrayStream(size.coerceAtLeast(0))
        copyTo(input, out)
        return out.toByteArray()
    }

    fun flushAndClose(outStream: OutputStream?) {
        if (outStream != null) {
            // A failed flush is ignored so close is still attempted.
            try {
                outStream.flush()
            } catch (ignored: IOException) {
            }
            try {
                outStream.close()
            } catch (ignored: IOException) {
            }
        }
    }

    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: Exception) {
            }
        }
    }

    @JvmOverloads
    fun copyTo(
        input: InputStream,
        output: OutputStream,
        bufferSize: Int = DEFAULT_BUFFER_SIZE
    ) {
        val buffer = ByteArray(bufferSize)
        // The loop stops only at -1, so a read of zero bytes just reads again.
        var read = input.read(buffer)
        while (read != -1) {
            output.write(buffer, 0, read)
            read = input.read(buffer)
        }
    }

    fun copyToWithBuffer(input: InputStream, output: OutputStream, buffer: ByteArray?) {
        if (buffer != null) {
            var read = input.read(buffer)
            while (read != -1) {
                output.write(buffer, 0, read)
                read = input.read(buffer)
            }
        } else {
            // A null buffer falls back to a default-sized copy.
            copyTo(input, output)
        }
    }

    class ExposedByteArrayStream(initialSize: Int) : ByteArrayOutputStream(initialSize) {
        val buffer: ByteArray
            get() = buf

        @Synchronized
        override fun toByteArray(): ByteArray {
            // When the array is exactly full, the caller gets the stream's own array and shares
            // it; otherwise a trimmed copy is returned.
            return if (count == buf.size) {
                buf
            } else super.toByteArray()
        }
    }
}
