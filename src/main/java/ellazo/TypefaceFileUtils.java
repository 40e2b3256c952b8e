/*
 * Helpers for getting font data onto disk or into memory. createTempFontFile reserves a unique
 * cache file, the copy methods fill it, mapFontFile maps a content URI read-only, and closeQuietly
 * closes resources without throwing. Failures come back as null or false.
 */
package ellazo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class TypefaceFileUtils {

    /**
     * Creates a cache file for the given context.
     *
     * <p>Note that the cache file is just created, so calling {@link File#exists()} on the returned
     * file will always return true.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // Process and thread ids in the prefix keep names from different threads apart; for
        // example, pid 412 and tid 7 give .font412-7-0, .font412-7-1 and so on.
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile succeeds only when the name is free, so an existing file is never
                // reused; if all 100 names fail, the method returns null.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Ignore, try other names
            }
        }
        return null;
    }

    public static final class FileDescriptorOpener {
        public static ParcelFileDescriptor openFileDescriptor(ContentResolver resolver, Uri uri, String mode,
                                                              CancellationSignal cancellationSignal) throws FileNotFoundException {
            return resolver.openFileDescriptor(uri, mode, cancellationSignal);
        }
    }

    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        try (ParcelFileDescriptor fd =
                     FileDescriptorOpener.openFileDescriptor(context.getContentResolver(), uri, "r", null)) {
            // A resolver that returns null gives null, and try-with-resources skips closing a null
            // resource.
            if (fd == null) {
                return null;
            }

            try (FileInputStream inputStream = new FileInputStream(fd.getFileDescriptor())) {
                FileChannel channel = inputStream.getChannel();
                long size = channel.size();
                // Maps the whole file read-only; the mapping stays valid after the stream and
                // descriptor close.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Copy a raw resource file into a file. */
    public static boolean copyRawResourceToFile(File file, Resources res, int id) {
        // The resource stream is closed here in finally whether or not the copy succeeds, because
        // copyStreamToFile leaves it open.
        InputStream is = null;
        try {
            is = res.openRawResource(id);
            return copyStreamToFile(file, is);
        } finally {
            closeQuietly(is);
        }
    }

    /** Copy the bits from an input stream to a file. The caller closes the input stream. */
    public static boolean copyStreamToFile(File file, InputStream is) {
        // Disk writes are allowed under StrictMode for this call, and the outer finally restores
        // the previous policy even on failure.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        try {
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024];
                int readLen;
                // Copies in 1024-byte chunks until read returns -1; a 2500-byte stream takes
                // writes of 1024, 1024 and 452 bytes.
                while ((readLen = is.read(buffer)) != -1) {
                    os.write(buffer, 0, readLen);
                }
                return true;
            } catch (IOException e) {
                // Errors are logged and turned into false; a partly written file stays on disk.
                Log.e("TypefaceCompatUtil",
                        "Error copying resource contents to temp file: " + e.getMessage());
                return false;
            } finally {
                closeQuietly(os);
            }
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /** Closes an {@link Closeable}, ignoring any checked exceptions. Does nothing if null. */
    public static void closeQuietly(Closeable c) {
        // A null argument is ignored and close failures are swallowed, so this can be called from
        // finally blocks.
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

}
