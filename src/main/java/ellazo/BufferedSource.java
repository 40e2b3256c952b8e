/*
 * Declares a byte source backed by a Buffer2 that can also be read as an NIO ReadableByteChannel
 * or an InputStream. Callers use it to check for or demand available bytes and to read bytes,
 * integers, decimal longs, UTF-8 lines and byte strings. It also skips data, selects among options
 * and drains into a sink.
 */
package ellazo;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {

    boolean exhausted();

    void require(long byteCount) throws EOFException;

    boolean request(long byteCount);

    String readUtf8Line() throws EOFException;

    String readUtf8LineStrict(long limit) throws EOFException;

    long readDecimalLong() throws EOFException;

    byte readByte() throws EOFException;

    short readShort() throws EOFException;

    int readInt() throws EOFException;

    void skip(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    Buffer2 getBuffer();

    InputStream inputStream();

    int select(Options options);

    long readAll(Buffer2 sink);
}
