/*
 * Background thread that obtains an offline tile zip archive, from the app's bundled tiles assets
 * if one of that name exists or else by download, copies it through a .part file into the external
 * tiles directory, checks that every entry reads, and may extract one tile as a preview image.
 * Results go to the optional callback as onLoadingComplete or onLoadingError with an error code.
 * ArchiveSettings supplies names, URL, buffer size and availability; in run, the cancelled flag
 * only decides whether a failed copy is reported as CANCELLED.
 */
package ellazo;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.net.ssl.HttpsURLConnection;

public final class OfflineTileArchiveUpdater extends Thread {

    public final Context context;

    public final ArchiveSettings settings;

    public final ProgressLoadCallback callback;

    /**
     * Set only for network downloads, to the same stream run copies from.
     */
    public InputStream archiveStream;

    /**
     * volatile so a cancel set from another thread is seen when run picks the error code.
     */
    public volatile boolean cancelled;

    public OfflineTileArchiveUpdater(Context context, ProgressLoadCallback callback, ArchiveSettings settings) {
        super("OfflineTileArchiveUpdater");
        this.context = context;
        this.callback = callback;
        this.settings = settings;
    }

    /**
     * Valid only if the file exists, opens as a zip, has at least one entry and every entry reads
     * to its end without an exception; an empty zip gives false.
     */
    public static boolean isValidArchive(File file) {
        if (!file.exists()) {
            return false;
        }

        ZipFile zf = null;
        InputStream in = null;
        boolean entryExist = false;
        byte[] io = new byte[8192];

        try {
            int readall;
            zf = new ZipFile(file);
            for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements(); ) {
                ZipEntry ze = e.nextElement();
                in = zf.getInputStream(ze);
                // Reading each entry fully makes the zip decompress it, so damage inside an entry
                // shows up as an exception here.
                do {
                    readall = in.read(io);
                } while (readall >= 0);
                StreamUtils.closeStream(in);
                entryExist = true;
            }
        } catch (Exception e) {
            StreamUtils.closeStream(in);
            return false;
        } finally {
            closeZip(zf);
        }

        return entryExist;
    }

    private static void closeZip(ZipFile zf) {
        if (zf != null) {
            try {
                zf.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A malformed URL is rethrown unchecked, so run's IOException handler does not see it and the
     * general handler reports it as UNKNOWN.
     */
    public final URLConnection openConnection(String host) throws IOException {
        try {
            return UrlResolver.openConnection2(context, host);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    public final String getArchivePath() {
        return new File(context.getExternalFilesDir("tiles"), settings.getFileName()).getAbsolutePath();
    }

    /**
     * Probes by opening the asset: any exception, including a missing file, gives false, and the
     * stream is closed either way.
     */
    public final boolean existsInAssets(String name) {
        AssetManager assets = context.getAssets();
        InputStream in = null;

        try {
            in = assets.open("tiles" + File.separator + name);
        } catch (Exception e) {
            return false;
        } finally {
            StreamUtils.closeStream(in);
        }

        return true;
    }

    @Override
    public final void run() {
        InputStream inArchive = null;

        ConnectionError.ErrorCode cancelled = ConnectionError.ErrorCode.CANCELLED;
        // An unavailable setting is reported as UNKNOWN before any file or network work.
        if (!settings.isAvailable()) {
            if (callback != null) {
                callback.onLoadingError(new ConnectionError(ConnectionError.ErrorCode.UNKNOWN, null, null));
            }
            return;
        }

        String assetFileName = null;
        File tmpFile = null;
        boolean noContent = false;
        FileOutputStream outArchive = null;
        FileOutputStream preOut = null;
        ZipFile zipFile = null;
        try {
            assetFileName = settings.getFileName();
            // A bundled asset wins; the network is only used when no asset of that name exists.
            if (existsInAssets(assetFileName)) {
                inArchive = context.getAssets().open("tiles" + File.separator + assetFileName);
            } else {

                // With offline-only mode on or no URL, a missing asset cannot be fetched and is
                // reported as REQUEST_UNSUPPORTED.
                if (MainConfig.instance.getBoolean("OFFLINE_ONLY", false) || TextUtils.isEmpty(settings.getUrl())) {
                    if (callback != null) {
                        callback.onLoadingError(new ConnectionError(ConnectionError.ErrorCode.REQUEST_UNSUPPORTED, null, null));
                    }
                    return;
                }

                try {
                    final URLConnection c = openConnection(settings.getUrl());
                    c.setReadTimeout(60000); // 60 sec.

                    if (c instanceof HttpsURLConnection) {
                        HttpsURLConnection https = (HttpsURLConnection) c;
                        int rc = https.getResponseCode();
                        // Status codes below 200 or above 300, such as 404, are reported to the
                        // callback as NO_RESPONSE; connections that are not HTTPS skip this check.
                        if (rc < 200 || rc > 300) {
                            if (callback != null) {
                                callback.onLoadingError(new ConnectionError(ConnectionError.ErrorCode.NO_RESPONSE, null, null));
                                return;
                            }
                        }
                    }
                    inArchive = c.getInputStream();
                    archiveStream = inArchive;
                } catch (IOException e2) {
                    // Any IO failure while connecting or opening the stream is reported as
                    // DEVICE_OFFLINE just below.
                    noContent = true;
                    inArchive = null;
                }
            }

            if (noContent) {
                if (callback != null) {
                    callback.onLoadingError(new ConnectionError(ConnectionError.ErrorCode.DEVICE_OFFLINE, null, null));
                }
                return;
            }

            File fn = new File(getArchivePath());
            File dirname = fn.getParentFile();

            // A missing tiles directory is created; if that fails, the exception reaches the
            // general handler and is reported as UNKNOWN.
            if (!dirname.exists()) {
                if (!dirname.mkdirs()) {
                    throw new RuntimeException("file not found");
                }
            }

            // The copy is written to a .part file and renamed only after it completes, so a failed
            // copy is never renamed into the archive's name.
            tmpFile = new File(getArchivePath() + ".part");

            try {
                outArchive = new FileOutputStream(tmpFile);
                StreamUtils.copyToStream(inArchive, outArchive, callback, settings.getBufferSize());
                StreamUtils.closeStream(inArchive);
                StreamUtils.closeStream(outArchive);
                if (!tmpFile.renameTo(new File(getArchivePath()))) {
                    throw new IOException("unable to rename downloaded file");
                }
            } catch (StreamUtils.InputIOException e) {
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
                if (callback != null) {
                    callback.onLoadingError(
                            new ConnectionError(!this.cancelled ? ConnectionError.ErrorCode.DEVICE_OFFLINE : cancelled, null, null));
                }
                return;
            } catch (IOException e) {
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }
                if (callback != null) {
                    callback.onLoadingError(
                            new ConnectionError(!this.cancelled ? ConnectionError.ErrorCode.INTERNAL_STORAGE_ERROR : cancelled, null, null));
                }
                return;
            }

            // A corrupt archive goes to the general handler, which deletes the renamed archive and
            // reports UNKNOWN with the exception's message.
            if (!isValidArchive(new File(this.getArchivePath()))) {
                throw new RuntimeException("Zipfile corrupt");
            }

            if (!TextUtils.isEmpty(settings.getPreviewFileName())) {
                zipFile = new ZipFile(new File(this.getArchivePath()));
                ZipEntry maplevelEntry;
                // The preview is copied from one fixed tile entry, with a second fixed entry as
                // fallback; if neither exists no preview is written and loading still completes.
                maplevelEntry = zipFile.getEntry("7" + File.separator + "73" + File.separator + "55.png");
                if (maplevelEntry == null) {
                    maplevelEntry = zipFile.getEntry("6" + File.separator + "36" + File.separator + "27.png");
                }
                if (maplevelEntry != null) {
                    // inArchive is reused here; the downloaded stream was closed after the copy,
                    // and finally closes this entry stream.
                    inArchive = zipFile.getInputStream(maplevelEntry);
                    File resultFileName = new File(context.getExternalFilesDir("tiles"), settings.getPreviewFileName());
                    preOut = new FileOutputStream(resultFileName);
                    StreamUtils.copyToStream(inArchive, preOut);
                }
            }

            if (callback != null) {
                callback.onLoadingComplete();
            }
        } catch (Exception e) {
            String message = e.getMessage();
            File archiveFile = new File(this.getArchivePath());
            if (archiveFile.exists()) {
                archiveFile.delete();
            }
            if (callback != null) {
                callback.onLoadingError(new ConnectionError(ConnectionError.ErrorCode.UNKNOWN, null, e.getMessage()));
            }
        } finally {
            // Runs on every exit, including the early returns, so all streams and the zip are
            // closed.
            StreamUtils.closeStream(inArchive);
            StreamUtils.closeStream(outArchive);
            StreamUtils.closeStream(preOut);
            closeZip(zipFile);
        }
    }

    /**
     * Per-archive configuration read by run; getBufferSize is passed to the archive copy.
     */
    public interface ArchiveSettings {
        boolean isAvailable();

        String getFileName();

        String getPreviewFileName();

        int getBufferSize();

        String getUrl();
    }
}
