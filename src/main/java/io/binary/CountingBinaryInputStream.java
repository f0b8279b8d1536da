package io.binary;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * InputStream decorater to add functionality to a standard InputStream, but adding
 * data reading facilities - similar to DataInputStream - which
 * reads data as some primitive types from raw bytes. It also counts the number of bytes
 * read so far.
 * 
 * @see DataInputStream
 */
public class CountingBinaryInputStream extends FilterInputStream {

  public final byte[] buffer = new byte[8];
  public final ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);

  /**
   * Grows only through the read and skip overrides here, so it equals the bytes consumed since
   * construction; an int wraps beyond about 2 GB.
   */
  public int bytesRead = 0;

  public CountingBinaryInputStream(InputStream in) {
    super(in);
  }
  
  /**
   * @see DataInputStream#readInt()
   */
  public int readInt() throws IOException {
    // Only the first four bytes are refreshed; rewind resets the position so getInt decodes from
    // index 0 in the current byte order.
    readFully(buffer, 0, 4);
    ((Buffer) byteBuffer).rewind();

    return byteBuffer.getInt();
  }

  /**
   * @see CountingBinaryInputStream#bytesRead
   */
  public int getBytesRead() {
    return bytesRead;
  }
  
  /**
   * @see DataInputStream#readShort()
   */
  public short readShort() throws IOException {
    readFully(buffer, 0, 2);
    ((Buffer) byteBuffer).rewind();

    return byteBuffer.getShort();
  }
  
  /**
   * @see DataInputStream#readLong()
   */
  public long readLong() throws IOException {
    readFully(buffer, 0, 8);
    ((Buffer) byteBuffer).rewind();

    return byteBuffer.getLong();
  }
  
  /**
   * Overrides read, increasing the increment state after reading the bytes from
   * the InputStream implementation behind this decorated instance.
   */
  @Override
  public int read(byte[] b) throws IOException {
    int readBytes = in.read(b);
    // A -1 end-of-stream result must not lower the count.
    bytesRead += readBytes >= 0 ? readBytes : 0;
    
    return readBytes;
  }

  /**
   * @see DataInputStream#readFully(byte[])
   */
  public void readFully(byte[] b) throws IOException {
    readFully(b, 0, b.length);
  }
  
  /**
   * Reads the given number of bytes and decodes them as a UTF-8 string.
   */
  public String readUtf8(int len) throws IOException {
    byte[] strData = new byte[len];
    readFully(strData);
    return new String(strData, "UTF8");
  }
  
  /**
   * Reads exactly len bytes, repeating read calls as needed, and throws an
   * {@link EOFException} if the stream ends first.
   * 
   * @see DataInputStream#readFully(byte[], int, int)
   */
  public void readFully(byte[] b, int off, int len) throws IOException {
    // A single read call may return fewer bytes than requested even before end of stream, so
    // reads repeat until len bytes arrive; with len 0 nothing is read.
    int total = 0;
    while (total < len) {
      int readBytes = read(b, off + total, len - total);
      if( readBytes < 0) {
        throw new EOFException();
      }
      total += readBytes;
    }
  }
  
  /**
   * Overrides skip, increasing the increment state after reading the bytes from
   * the InputStream implementation behind this decorated instance.
   */
  @Override
  public long skip(long n) throws IOException {
    long readBytes = in.skip(n);
    bytesRead += readBytes;

    return readBytes;
  }

  /**
   * Skips exactly n bytes and throws an {@link EOFException} if fewer
   * bytes were skipped. This version accepts a long.
   * 
   * @see CountingBinaryInputStream#skip(long)
   */
  public void skipFully(long n) throws IOException {
    // InputStream.skip may skip fewer than n bytes without reaching the end, so skipping repeats;
    // when skip makes no progress a single read tells whether the end was reached.
    long remaining = n;
    while (remaining > 0) {
      long skippedBytes = skip(remaining);
      if (skippedBytes > 0) {
        remaining -= skippedBytes;
      } else if (read() < 0) {
        throw new EOFException();
      } else {
        remaining--;
      }
    }
    if( remaining != 0) {
      throw new EOFException();
    }
  }
 
  /**
   * Skips until bytesRead reaches the specified count.
   */
  public void skipTo(long count) throws IOException {
    // The target is absolute: with bytesRead 10 and count 24, 14 bytes are skipped. A count below
    // bytesRead gives a negative n, so the call then throws.
    skipFully(count - bytesRead);
  }

  /**
   * Overrides read since we need to increment the state.
   * 
   * @see InputStream#read()
   */
  @Override
  public int read() throws IOException {
    int readByte = in.read();
    bytesRead += readByte >= 0 ? 1 : 0;

    return readByte;
  }
  
  /**
   * Overrides read since we need to increment the state by the number of bytes read.
   * 
   * @see InputStream#read(byte[], int, int)
   */
  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int readBytes = in.read(b, off, len);
    bytesRead += readBytes >= 0 ? readBytes : 0;

    return readBytes;
  }

  /**
   * Reads the given number of bytes and decodes them with the given charset.
   */
  public String readString(int len, Charset charSet) throws IOException {
    byte[] strData = new byte[len];
    readFully(strData);
    return new String(strData, charSet);
  }
  
  /**
   * @see DataInputStream#readUnsignedShort()
   */
  public int readUnsignedShort() throws IOException {
    // Masking undoes sign extension, so the bytes ff fe become 65534 rather than -2.
    return readShort() & 0xffff;
  }

  /**
   * Reads an int and returns it as an unsigned value.
   */
  public long readUnsignedInt() throws IOException {
    // The long mask keeps the high bit as value: 0xffffffff yields 4294967295.
    return readInt() & 0xffffffffL;
  }

  /**
   * Specifies the byte order of the buffer, means if we need to read different bytes
   * as a {@link Short}, {@link Integer}, or {@link Long} values.
   * 
   * @see ByteBuffer#order(ByteOrder)
   */
  public void setByteOrder(ByteOrder byteOrder) {
    // Defaults to big-endian, matching DataInputStream, until changed.
    byteBuffer.order(byteOrder);
  }

  public ByteOrder getByteOrder() {
    return byteBuffer.order();
  }
}
