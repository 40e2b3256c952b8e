/*
 * Decodes a source of type T into a Resource<Z> at a requested size, after canHandle accepts it.
 */
package ellazo;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean canHandle(T source, DecodeOptions options) throws IOException;
    Resource<Z> decode(T source, int width, int height, DecodeOptions options) throws IOException;
}
