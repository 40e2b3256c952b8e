/*
 * Disk cache for tile bytes under TileStorage's cache directory, one file per tile at the path
 * built for its coordinate plus a .tile suffix. The static currentSize keeps a running byte total:
 * the constructor starts SizeCalculatorThread to compute it from disk, put adds written lengths,
 * and clear and TrimThread subtract deleted ones. When the total exceeds TILES_MAX_FILE_CACHE from
 * MainConfig, a TrimThread deletes files oldest first until the total falls to
 * TILES_TRIM_FILE_CACHE. get decodes a stored tile and flags it when it is older than the config's
 * maxAge.
 */
package ellazo;

import android.content.Context;
import android.util.Log;

import de.talnolor.app.MainConfig;
import de.talnolor.utils.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class FileCache extends TileCacheBase {
    /**
     * Static, so every FileCache and its threads share one total; the size scan sets it, then
     * writes and deletes adjust it.
     */
    public static long currentSize;
    public final TileCacheConfig config;
    public final Context context;

    /**
     * Captures lastModified once at construction, so sorting compares fixed values even if files
     * change during the sort.
     */
    public final class FileEntry implements Comparable {
        public final File file;
        public final long lastModified;

        public FileEntry(File file) {
            this.file = file;
            this.lastModified = file.lastModified();
        }

        @Override
        public final int compareTo(Object obj) {
            // Ascending by lastModified: 1000 against 2000 gives -1, and equal times give 0.
            long otherLastModified = ((FileEntry) obj).lastModified;
            long ownLastModified = this.lastModified;
            if (ownLastModified < otherLastModified) {
                return -1;
            }
            return ownLastModified == otherLastModified ? 0 : 1;
        }
    }

    public final class SizeCalculatorThread extends Thread {
        public SizeCalculatorThread() {
            // Priority 1 is the lowest Java thread priority, so the directory walk competes less
            // for CPU.
            setPriority(1);
        }

        @Override
        public final void run() {
            Context context = FileCache.this.context;
            // Replaces the total with a fresh scan, then starts a trim if it exceeds
            // TILES_MAX_FILE_CACHE, default 104857600 bytes.
            FileCache.currentSize = FileCache.calculateSize(TileStorage.getCacheDir(context));
            if (FileCache.currentSize > MainConfig.instance.getLong("TILES_MAX_FILE_CACHE", 104857600L)) {
                new TrimThread().start();
            }
        }
    }

    public final class TrimThread extends Thread {
        public TrimThread() {
            setPriority(1);
        }

        @Override
        public final void run() {
            FileCache fileCache = FileCache.this;
            // Holding the instance lock keeps the synchronized put from writing while files are
            // listed and deleted.
            synchronized (fileCache) {
                synchronized (TileStorage.getCacheDir(fileCache.context)) {
                    // This is checked again under the lock: if another trim already brought the
                    // total to TILES_TRIM_FILE_CACHE (default 26214400 bytes) or below, nothing is
                    // deleted.
                    if (FileCache.currentSize > MainConfig.instance.getLong("TILES_TRIM_FILE_CACHE", 26214400L)) {
                        ArrayList listFilesRecursive = FileCache.listFilesRecursive(TileStorage.getCacheDir(fileCache.context));
                        File[] fileArr = (File[]) listFilesRecursive.toArray(new File[listFilesRecursive.size()]);
                        int length = fileArr.length;
                        FileEntry[] fileEntryArr = new FileEntry[length];
                        int i = 0;
                        int index = 0;
                        while (index < fileArr.length) {
                            fileEntryArr[index] = new FileEntry(fileArr[index]);
                            index++;
                        }
                        // Oldest files are deleted first
                        Arrays.sort(fileEntryArr);
                        while (i < length) {
                            FileEntry fileEntry = fileEntryArr[i];
                            // The limit is reread before each deletion. Example: a total of
                            // 30000000 and oldest files of 2000000 and 3000000 bytes deletes both,
                            // stopping at 25000000.
                            if (FileCache.currentSize <= MainConfig.instance.getLong("TILES_TRIM_FILE_CACHE", 26214400L)) {
                                break;
                            }
                            // The length is read before the delete because a deleted file reports
                            // length 0; a failed delete leaves the total unchanged and moves on.
                            long fileLength = fileEntry.file.length();
                            if (fileEntry.file.delete()) {
                                FileCache.currentSize -= fileLength;
                            }
                            i++;
                        }
                    }
                }
            }
        }
    }

    public FileCache(Context context) {
        this.context = context;
        this.config = TileStorage.getConfig();
        new SizeCalculatorThread().start();
    }

    /**
     * Sums file lengths depth-first; listFiles returns null for a non-directory or an I/O error,
     * which counts as 0.
     */
    public static long calculateSize(File file) {
        long size = 0;
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.isFile()) {
                    size += child.length();
                } else if (child.isDirectory()) {
                    size += calculateSize(child);
                }
            }
        }
        return size;
    }

    public static ArrayList listFilesRecursive(File file) {
        ArrayList arrayList = new ArrayList();
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.isFile()) {
                    arrayList.add(child);
                } else if (child.isDirectory()) {
                    arrayList.addAll(listFilesRecursive(child));
                }
            }
        }
        return arrayList;
    }

    /**
     * Only files that are actually removed reduce the total; a SecurityException on one file is
     * logged and the rest are still tried, and directories stay.
     */
    public final void clear() {
        Iterator it = listFilesRecursive(TileStorage.getCacheDir(this.context)).iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            long length = file.length();
            try {
                if (file.delete()) {
                    currentSize -= length;
                }
            } catch (SecurityException e) {
                Log.e("FileWriterCache", "Error clearing cache: " + e.getMessage());
            }
        }
    }

    /**
     * A missing file, or any exception while decoding, gives null.
     */
    public final CachedTile get(BitmapTileCache bitmapTileCache, TileCoordinate coordinate) {
        File file = new File(TileStorage.getCacheDir(this.context), bitmapTileCache.buildPath(coordinate) + ".tile");
        if (file.exists()) {
            try {
                CachedTile decodeFile = bitmapTileCache.decodeFile(file.getPath());
                // Tiles older than the configured age are flagged as expired
                if (file.lastModified() < System.currentTimeMillis() - this.config.maxAge) {
                    decodeFile.flags = new int[]{-1};
                }
                return decodeFile;
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * Returns false if the parent directory cannot be created or the write throws an IOException.
     */
    public final synchronized boolean put(BitmapTileCache bitmapTileCache, TileCoordinate coordinate, ByteArrayInputStream byteArrayInputStream) {
        File file = new File(TileStorage.getCacheDir(this.context), bitmapTileCache.buildPath(coordinate) + ".tile");
        File parentFile = file.getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            return false;
        }
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file.getPath()), 8192);
            // The total grows by copyToStream's returned count, and passing TILES_MAX_FILE_CACHE
            // starts another trim.
            currentSize += StreamUtils.copyToStream(byteArrayInputStream, bufferedOutputStream);
            if (currentSize > MainConfig.instance.getLong("TILES_MAX_FILE_CACHE", 104857600L)) {
                new TrimThread().start();
            }
            return true;
        } catch (IOException e) {
            Log.e("FileWriterCache", "@saveFile: " + e.getMessage());
            return false;
        } finally {
            StreamUtils.closeStream(bufferedOutputStream);
        }
    }
}
