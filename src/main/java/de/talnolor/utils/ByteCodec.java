package de.talnolor.utils;

import ellazo.GzipDecoder;

import java.io.IOException;

/**
 * Unpacks the gzip-compressed bytes that a paired watch sends.
 */
public class ByteCodec {

    public static byte[] decode(byte[] data) throws IOException {
        return GzipDecoder.decode(data);
    }
}
