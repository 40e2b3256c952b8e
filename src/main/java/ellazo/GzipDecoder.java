/*
 * Inflates a whole gzip byte array in memory with one static call; the class keeps no state and
 * cannot be instantiated.
 */
package ellazo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class GzipDecoder {
    private GzipDecoder() {
    }

    public static byte[] decode(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies until read gives -1 at the end of the stream; data that is not gzip fails
            // with an IOException.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
