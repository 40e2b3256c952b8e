/*
 * Contract for a flushable, closeable destination that takes byteCount bytes from a Buffer2 under
 * a timeout.
 */
package ellazo;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface ByteSink extends Closeable, Flushable {
    void write(Buffer2 source, long byteCount);

    IoTimeout timeout();

    @Override
    void close();

    @Override
    void flush() throws IOException;
}
