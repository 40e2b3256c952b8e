/*
 * Reads the type, orientation and pixels of one image, either from a file descriptor or from an
 * input stream, so that Glide can inspect the same source several times before it decodes it.
 * Callers ask for the image type and orientation first and then call decodeBitmap. The descriptor
 * variant tries each header parser in list order on a fresh stream and rewinds the descriptor
 * around every read. The stream variant resets a shared buffered stream before each read, and
 * stopGrowingBuffers pins that stream's mark limit.
 */
package ellazo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface ImageReader {
    /**
     * In the descriptor variant this is the first answer from the header parsers that is not -1,
     * or -1 when no parser gives one.
     */
    int getOrientation() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options);

    /**
     * Only the stream variant acts on this call, by capping how far its buffered stream may grow.
     */
    void stopGrowingBuffers();

    ImageType getImageType() throws IOException;

    /**
     * Opens a new FileInputStream over the rewound descriptor for every parser it tries.
     */
    final class FileDescriptorImageReader implements ImageReader {
        public final ByteArrayPool arrayPool;
        public final List<ImageHeaderParser> parsers;
        public final ParcelFileDescriptorRewinder rewinder;

        /**
         * arrayPool and list must not be null, and the list is kept by reference rather than
         * copied, so later changes to it are seen.
         */
        public FileDescriptorImageReader(ParcelFileDescriptor descriptor, List<ImageHeaderParser> list, ByteArrayPool arrayPool) {
            NullChecks.checkNotNull(arrayPool);
            this.arrayPool = arrayPool;
            NullChecks.checkNotNull(list);
            this.parsers = (List) list;
            this.rewinder = new ParcelFileDescriptorRewinder(descriptor);
        }

        @Override
        public final int getOrientation() throws IOException {
            ParcelFileDescriptorRewinder rewinder = this.rewinder;
            ByteArrayPool arrayPool = this.arrayPool;
            List<ImageHeaderParser> parsers = this.parsers;
            // The first parser that returns something other than -1 wins, and an empty list
            // returns -1 at once.
            int size = parsers.size(), i = 0;
            while (i < size) {
                ImageHeaderParser parser = parsers.get(i);
                BufferedImageInputStream inputStream = null;
                int result = -1;
                try {
                    BufferedImageInputStream stream = new BufferedImageInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    inputStream = stream;
                    result = parser.getOrientation(stream, arrayPool);
                } catch (Throwable e) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                    rewinder.rewindAndGet();
                    throw e;
                }

                // The stream was assigned before the parser ran, so it is not null here, and
                // rewinding afterwards lets the next parser or decodeBitmap start from the
                // beginning.
                try {
                    inputStream.close();
                } catch (IOException e) {
                }

                rewinder.rewindAndGet();
                if (result != -1) {
                    return result;
                }
                i++;
            }
            return -1;

        }

        @Override
        public final Bitmap decodeBitmap(BitmapFactory.Options options) {
            // Rewinding first makes decoding start at the beginning even after the header reads,
            // and no padding Rect is requested.
            return BitmapFactory.decodeFileDescriptor(rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        /**
         * This variant keeps no shared buffered stream, so there is nothing to cap.
         */
        @Override
        public final void stopGrowingBuffers() {
        }

        @Override
        public final ImageType getImageType() throws IOException {
            ParcelFileDescriptorRewinder rewinder = this.rewinder;
            ByteArrayPool arrayPool = this.arrayPool;
            List<ImageHeaderParser> parsers = this.parsers;
            // Works like the loop in getOrientation, except that an answer counts only when it is
            // not ImageType.UNKNOWN, so if every parser yields UNKNOWN, the method returns
            // UNKNOWN.
            int size = parsers.size(), i = 0;
            while (i < size) {
                ImageHeaderParser parser = parsers.get(i);
                BufferedImageInputStream inputStream = null;
                ImageType imageType;
                try {
                    BufferedImageInputStream stream = new BufferedImageInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    inputStream = stream;
                    imageType = parser.getType(stream);
                } catch (Throwable e) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                    rewinder.rewindAndGet();
                    throw e;
                }

                try {
                    inputStream.close();
                } catch (IOException e) {
                }

                rewinder.rewindAndGet();
                if (imageType != ImageType.UNKNOWN) {
                    return imageType;
                }
                i++;
            }
            return ImageType.UNKNOWN;

        }
    }

    /**
     * Wraps the input stream in Glide's InputStreamRewinder, whose buffered stream is reset before
     * every read so that each header probe and the decode start from the marked position.
     */
    final class StreamImageReader implements ImageReader {
        public final ByteArrayPool arrayPool;
        public final List<ImageHeaderParser> parsers;
        public final InputStreamRewinder rewindableStream;

        /**
         * arrayPool and list must not be null, and the pool also backs the rewinder's buffer.
         */
        public StreamImageReader(ByteArrayPool arrayPool, InputStream stream, List list) {
            NullChecks.checkNotNull(arrayPool);
            this.arrayPool = arrayPool;
            NullChecks.checkNotNull(list);
            this.parsers = (List) list;
            this.rewindableStream = new InputStreamRewinder(stream, arrayPool);
        }

        @Override
        public final int getOrientation() throws IOException {
            BufferedImageInputStream stream = this.rewindableStream.bufferedStream;
            // Resetting to the mark lets the parsers see the image from its first byte again.
            stream.reset();
            ByteArrayPool arrayPool = this.arrayPool;
            int orientation = ImageHeaderParserUtils.a(arrayPool, stream, this.parsers);
            return orientation;
        }

        @Override
        public final Bitmap decodeBitmap(BitmapFactory.Options options) {
            BufferedImageInputStream stream = this.rewindableStream.bufferedStream;
            stream.reset();
            return BitmapFactory.decodeStream(stream, null, options);
        }

        @Override
        public final void stopGrowingBuffers() {
            final BufferedImageInputStream stream = this.rewindableStream.bufferedStream;
            // Under the stream's own lock, the mark limit is pinned to the buffer's current
            // length, so the buffer is no longer enlarged to keep the mark.
            synchronized (stream) {
                stream.markLimit = stream.buffer.length;
            }
        }

        @Override
        public final ImageType getImageType() throws IOException {
            // This read also resets first, so it does not depend on what an earlier read consumed.
            BufferedImageInputStream stream = this.rewindableStream.bufferedStream;
            stream.reset();
            ByteArrayPool arrayPool = this.arrayPool;
            ImageType imageType = ImageHeaderParserUtils.b(arrayPool, stream, this.parsers);
            return imageType;
        }
    }
}
