/*
 * Declares a buffered byte output that is also a writable NIO channel, exposing its buffer and
 * write methods that each return a BufferedSink so calls can be chained.
 */
package ellazo;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends ByteSink, WritableByteChannel {
    Buffer2 getBuffer();

    @Override // ellazo.ByteSink
    void flush() throws IOException;

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink C(int value);

    BufferedSink write(ByteString byteString);

    BufferedSink J0(long value);

    BufferedSink q(int value);

    BufferedSink X(long value);

    BufferedSink t(int value);

    BufferedSink writeUtf8(String string);
}
