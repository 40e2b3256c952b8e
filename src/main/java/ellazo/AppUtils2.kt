package ellazo

import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.nio.file.Paths

object AppUtils2 {
    /**
     * Returns -1 when context.checkPermission reports -1 for this process or when no package name
     * can be found, -2 when the permission is granted but the op mode worked out below is not 0,
     * and 0 otherwise, including when v9.d(s) gives null and no op check is made.
     */
    fun checkAppPermission(context: Context, s: String): Int {
        var i = -1
        val myPid = Process.myPid()
        val myUid = Process.myUid()
        var packageName: String? = context.packageName
        val checkPermission = context.checkPermission(s, myPid, myUid)
        if (checkPermission != -1) {
            val op = v9.d(s)
            if (op != null) {
                // A null package name falls back to the first package registered for this uid;
                // with none, the method returns -1.
                if (packageName == null) {
                    val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                    if (packagesForUid == null || packagesForUid.size <= 0) {
                        return i
                    }
                    packageName = packagesForUid[0]
                }
                val myUid2 = Process.myUid()
                val packageName2 = context.packageName
                val mode =
                    if (myUid2 == myUid && cl4.a(packageName2, packageName)) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            val fetchAppOpsManager = x9.c(context)
                            // The op is first checked for the calling uid, and only a MODE_ALLOWED
                            // (0) result leads to a second check for this process's uid with the
                            // package from x9.b, so the result is the first mode that is not
                            // allowed, or 0 when both allow.
                            x9.a(fetchAppOpsManager, op, Binder.getCallingUid(), packageName)
                                .let {
                                    if (it == AppOpsManager.MODE_ALLOWED) {
                                        x9.a(
                                            fetchAppOpsManager,
                                            op,
                                            myUid,
                                            x9.b(context)
                                        )
                                    } else {
                                        it
                                    }
                                }
                        } else {
                            v9.c(
                                v9.a(
                                    context,
                                    AppOpsManager::class.java
                                ), op, packageName
                            )
                        }
                    } else {
                        v9.c(
                            v9.a(
                                context,
                                AppOpsManager::class.java
                            ), op, packageName
                        )
                    }
                // Any mode other than 0, which is MODE_ALLOWED, turns a granted permission into
                // -2.
                if (mode != 0) {
                    return -2
                }
            }
            i = 0
        }
        return i
    }

    /**
     * Decodes two characters per byte, high digit first; Character.digit with radix 16 accepts
     * both cases, so "0aFf" gives the bytes 10 and -1 (255 narrowed by toByte). An empty string
     * gives an empty array, and odd length or any non-hex character throws
     * IllegalArgumentException.
     */
    fun hexToBytes(secret: String): ByteArray {
        if (secret.length % 2 != 0) {
            throw IllegalArgumentException("Expected a string of even length");
        }

        val len = secret.length / 2;
        val out = ByteArray(len);
        var i = 0;

        while (i < len) {
            val c1 = secret.get(i * 2);
            val c2 = secret.get(i * 2 + 1);
            val n1 = Character.digit(c1, 16);
            val n2 = Character.digit(c2, 16);

            if (n1 != -1 && n2 != -1) {
                out[i] = (n1 * 16 + n2).toByte();
            } else {
                throw IllegalArgumentException("input is not hexadecimal");
            }
            i++;
        }

        return out;
    }

    private val HEX_CHARS = "0123456789abcdef".toCharArray()

    /**
     * toInt sign-extends, so byte -1 becomes 0xFFFFFFFF; (i shr 4) and 0x0f masks that to 15, as
     * does the low nibble, giving "ff". Output is always lowercase, two characters per byte.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val result = StringBuilder(bytes.size * 2)
        bytes.forEach {
            val i = it.toInt()
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }
        return result.toString()
    }

    fun getFileUri(context: Context, file: File): Uri {
        val authorities = context.getPackageName() + ".cropper.fileprovider";
        try {
            Log.i("AIC", "Try get URI for scope storage - content://")
            return g71.b(context, authorities, file)
        } catch (e: Exception) {
            try {
                Log.e("AIC", e.message.toString())
                Log.w(
                    "AIC",
                    "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices"
                )
                var aicMyImagesFile: File
                var `is`: InputStream? = null
                var os: OutputStream? = null
                try {
                    // The copy goes to cacheDir/CROP_LIB_CACHE under the source's name, so an
                    // earlier copy with that name is overwritten; if mkdirs fails,
                    // FileOutputStream throws and the manual Uri is tried next.
                    val aicImagesDir = File(context.cacheDir, "CROP_LIB_CACHE")
                    aicImagesDir.mkdirs()
                    aicMyImagesFile = File(aicImagesDir, file.name)
                    // Copy the file into cache file
                    `is` = FileInputStream(file)
                    os = FileOutputStream(aicMyImagesFile)
                    n76.b(`is`, os)
                    Log.i(
                        "AIC",
                        "Completed Android N+ file copy. Attempting to return the cached file"
                    )
                    return g71.b(context, authorities, aicMyImagesFile)
                } catch (e2: Exception) {
                    Log.e("AIC", e2.message.toString())
                    Log.i("AIC", "Trying to provide URI manually")
                    // Built as text rather than through a provider; if createDirectories or
                    // closing a stream throws, the outer catch takes over.
                    var URIString: String = "content://" + authorities + "/files/my_images/"
                    Files.createDirectories(Paths.get(URIString));
                    URIString += file.name
                    return Uri.parse(URIString)
                } finally {
                    `is`?.close()
                    os?.close()
                }
            } catch (e1: Exception) {
                // Last resorts: a file:// URI, below Android Q from the external cache first
                Log.e("AIC", e1.message.toString())
                if (Build.VERSION.SDK_INT < 29) {
                    val externalCacheDir = context.externalCacheDir
                    if (externalCacheDir != null) {
                        try {
                            Log.i("AIC", "Use External storage, do not work for OS 29 and above")
                            // The file is copied by name into the external cache directory, and
                            // the URI points at that copy.
                            val externalCopy = File(externalCacheDir, file.name)
                            // Skips the copy when both paths name the same file, since File.copyTo
                            // with overwrite deletes an existing target first and would remove the
                            // source.
                            if (externalCopy.canonicalPath != file.canonicalPath) {
                                file.copyTo(externalCopy, overwrite = true)
                            }
                            return Uri.fromFile(externalCopy)
                        } catch (e3: Exception) {
                            Log.e("AIC", e3.message.toString())
                        }
                    }
                }
                Log.i("AIC", "Try get URI using file://")
                // Reached on API 29 and above, when there is no external cache, or when the
                // external copy throws.
                return Uri.fromFile(file)
            }
        }
    }

    /**
     * Copies all of source's remaining bytes into the receiver starting at its field c, then
     * passes the count to this.a. It throws x83 when e - c is smaller than the count: with e =
     * 100, c = 90 and 16 bytes remaining, only 10 fit and nothing is copied.
     */
    fun vk.copyInto(source: ByteBuffer) {
        val size = source.remaining()
        val view = this.a
        val writePosition = this.c

        val freeSpace = this.e - writePosition
        if (freeSpace < size) {
            throw x83("buffer content", size, freeSpace)
        }

        // array() throws for read-only buffers and buffers without an array, so only writable heap
        // buffers take this path; the slice starts at arrayOffset + position and covers exactly
        // the remaining bytes.
        if (source.hasArray() && !source.isReadOnly) {
            val backingArray = source.array()
            val offset = source.arrayOffset() + source.position()
            val sourceByteBuffer = ByteBuffer
                .wrap(backingArray, offset, source.remaining())
                .slice()
                .order(ByteOrder.BIG_ENDIAN)
            q64.a(sourceByteBuffer, view, 0, size, writePosition)
            // q64.a reads the wrapper, not source, so source's position is moved to its limit by
            // hand to mark the bytes consumed, as put does on the other path.
            source.position(source.limit())
        } else {
            s64.c(view, writePosition, source.remaining()).put(source)
        }

        this.a(size)
    }
}
