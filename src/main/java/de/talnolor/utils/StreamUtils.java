/*
 * Stream helpers: copying bytes with optional progress reports, reading a stream into a UTF-8
 * string, and closing without throwing. None of the copy methods close the streams they are given.
 */
package de.talnolor.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class StreamUtils {

    public static final int IO_BUFFER_SIZE = 8 * 1024;

    public static long copyToStream(InputStream input, OutputStream output) throws InputIOException, OutputIOException {
        return copyToStream(input, output, null, -1);
    }

    public static long copyToStream(InputStream input, OutputStream output,
                                    ProgressCallback progressCallback, int totalSize) throws InputIOException, OutputIOException {
        // Progress is reported in steps of one fiftieth of totalSize; a totalSize of 0 or less
        // turns reporting off.
        int currentProgress = totalSize > 0 ? totalSize / 50 : -1;

        long size = 0;
        byte[] buffer = new byte[IO_BUFFER_SIZE];
        int n;
        while (true) {
            try {
                // Read and write failures are wrapped in different IOException subclasses so
                // callers can tell which side failed.
                n = input.read(buffer);
            } catch (IOException exception) {
                throw new InputIOException(exception);
            }
            if (n == -1) break;
            try {
                output.write(buffer, 0, n);
            } catch (IOException exception) {
                throw new OutputIOException(exception);
            }
            size += n;
            // At most one step is reported per buffer read. For example, with totalSize 1000 a
            // single 1000-byte read reports 20 once, and the final call below then reports 1000.
            if (progressCallback != null && currentProgress != -1
                    && size > currentProgress) {
                progressCallback.onLoadingProgress(currentProgress);
                currentProgress += totalSize / 50;
            }
        }
        if (progressCallback != null && currentProgress != -1) {
            progressCallback.onLoadingProgress(totalSize);
        }
        return size;
    }

    public static String copyToString(InputStream input) throws IOException {
        // A null stream gives an empty string rather than an exception.
        if (input == null) {
            return "";
        }
        Writer writer = new StringWriter();
        final Reader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        final char[] buffer = new char[IO_BUFFER_SIZE];
        for (int n = reader.read(buffer); n != -1; n = reader.read(buffer)) {
            writer.write(buffer, 0, n);
        }

        return writer.toString();
    }

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Throwable ignore) {
            }
        }
    }

    public static class InputIOException extends IOException {

        public InputIOException(IOException e) {
            super(e);
        }

    }

    public static class OutputIOException extends IOException {

        public OutputIOException(IOException e) {
            super(e);
        }

    }
}
