package ellazo

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import de.talnolor.data.Timestamp
import java.io.File
import java.util.Locale
import kotlinx.serialization.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Contains information about a network map.
 */
@Serializable
data class NetworkMap @JvmOverloads constructor(
    /**
     * Hash of this object, not necessarily the same as `id`.
     */
    var hash: String = "",
    /**
     * ID of this map object
     */
    var id: String = hash,
    /**
     * Path to the external directory where the map belongs to
     */
    @Serializable(with = FileSerializer::class)
    val externalDirPath: File? = null,
    /**
     * Retina map if available
     */
    var useRetina: Boolean = true,
    /**
     * The thumbnail URL of the zip file, if available.
     */
    var thumbnailUrl: String? = null,
    /**
     * List of tags of this map
     */
    var tags: MutableList<String> = ArrayList<String>(),
    /**
     * Description of the map
     */
    var description: String? = null,
    /**
     * Group of the map
     */
    var group: String? = null,
    /**
     * Creator of this map
     */
    var creator: String? = null,
    /**
     * Size of the zip file.
     */
    var zipSize: Int = -1,
    /**
     * Size of the retina map
     */
    var zipHdSize: Int = -1,
    /**
     * Url of the zip file
     */
    var zipUri: String? = null,
    /**
     * URI of the map
     */
    var uri: String? = null,
    /**
     * The day, since when this map is valid
     */
    var validFrom: String? = null
) {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun loadThumbnail(context: Context, thumbnailUrl: String?): BitmapDrawable? {
            if (TextUtils.isEmpty(thumbnailUrl)) {
                return null
            }

            // Same directory and naming as the png removed by deleteZipFiles, so a deleted map
            // also loses its thumbnail.
            val file = File(context.getExternalFilesDir("tiles"), thumbnailUrl + ".png")
            return if (file.exists()) BitmapDrawable(context.resources, file.absolutePath) else null
        }
    }

    /**
     * @param context
     * The app context
     * @param result
     * The Network Map object from the NetworkMap API.
     */
    constructor(
        context: Context,
        result: ServerInfoNetworkMap
    ) : this(
        // externalDirPath should always set to app get externalFilesDir
        externalDirPath = context.getExternalFilesDir("tiles")
    ) {
        hash = result.hash.toString()
        thumbnailUrl = result.thumbnailUri
        id = (result.id ?: result.hash).toString()
        tags = result.tags?.toMutableList() ?: ArrayList()
        description = result.name
        group = result.group
        creator = result.creator
        zipUri = result.zipUri
        uri = result.uri
        validFrom = result.validFrom

        // One size value fills both the plain and the HD size, so expectedZipSize matches either
        // way.
        result.zipSize.let { size ->
            val s = size?.toInt() ?: -1
            zipHdSize = s
            zipSize = s
        }
    }

    internal constructor(context: Context, raw: String?) : this(
        externalDirPath = context.getExternalFilesDir("tiles")
    ) {

        val obj =
            if (raw != null) {
                try {
                    JSONObject(raw)
                } catch (e: JSONException) {
                    JSONObject()
                }
            }
            else {
                JSONObject()
            }


        // Retina is chosen on a density of at least 2 with both HD fields present, or whenever
        // neither plain zipUri nor zipSize exists, regardless of density.
        useRetina = context.resources.displayMetrics.density >= 2.0f &&
                obj.has("zipHdUri") && obj.has("zipHdSize") || (!obj.has("zipUri") && !obj.has("zipSize"))

        // The "_x2" suffix keeps HD and plain downloads of the same map under different file
        // names, e.g. "abc" becomes "abc_x2".
        hash = (obj.optString("hash")) + (if (useRetina) "_x2" else "")
        thumbnailUrl = if (obj.has("thumbnailUrl")) obj.optString("thumbnailUrl") else null

        // Falls back to the possibly suffixed hash, so the id can also carry "_x2".
        id = obj.optString("id", hash)

        obj.optJSONArray("tags").let { jsonTags ->
            tags = ArrayList<String>()
            if (jsonTags != null) {
                for (i in 0 until jsonTags.length()) {
                    tags.add(jsonTags.optString(i))
                }
            }
        }

        description = obj.optJSONObject("name")?.let {
            LocalizationUtils.getLocalizedText(
                context,
                it
            )
        }
        group = obj.optString("group")
        creator = obj.optString("creator")
        // The HD URI wins whenever it is non-empty, even when useRetina is false.
        zipUri = obj.optString("zipHdUri").takeIf { it.isNotEmpty() } ?: obj.optString("zipUri")
        uri = obj.optString("uri")
        validFrom = obj.optString("validFrom")

        // optInt yields 0 for a missing field, unlike the -1 default of the primary constructor.
        zipSize = obj.optInt("zipSize")
        zipHdSize = obj.optInt("zipHdSize")
    }


    /**
     * Removes all files, that belongs to this entry.
     */

    fun deleteZipFiles() {
        // Each delete is guarded on its own so a failure on the zip does not stop removal of the
        // png.
        if (hasZip()) {
            // Try to delete zip
            try {
                val f = File(zipPath)
                if (f.exists()) {
                    f.delete()
                }
            } catch (_: Throwable) {
            }

            // Try to delete png file
            try {
                val f = File(externalDirPath, fileBaseName + ".png")
                if (f.exists()) {
                    f.delete()
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * @return
     * Base name that is used in all files (without extension)
     */
    val fileBaseName: String?
        get() {
            // A non-empty uri takes priority: its last path segment is the base name even when a
            // zip exists.
            if (!hasZip() || (uri != null && !uri!!.isEmpty())) {
                return if (uri != null && !uri!!.isEmpty()) {
                    try {
                        Uri.parse(uri).lastPathSegment
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            }

            if (this.hash.length > 0) {
                return this.hash
            }

            if (zipFileName != null) {
                val sb = StringBuilder()
                // The pattern is taken literally rather than as a regex, so this only splits on a
                // backslash followed by a dot.
                val parts = zipFileName!!.split("\\.")
                    .toTypedArray()

                for (i in 0 until parts.size - 1) {
                    sb.append("")
                    sb.append(parts[i])
                }
                // Drops the first character of the joined parts; an empty builder here would make
                // substring throw.
                return sb.substring(1)
            } else {
                return null
            }
        }

    /**
     * @return
     * Path to the zip map file
     */
    val zipPath: String
        get() {
            // A null base name produces the file name "null.zip".
            val filename = fileBaseName + ".zip"
            val file = File(externalDirPath, filename)

            return file.absolutePath
        }

    /**
     * @return Size of the zip file, that is currently expected
     */
    val expectedZipSize: Int
        get() = (if (useRetina) zipHdSize else null) ?: zipSize

    /**
     * @return
     * Date since when this map is at least valid (inclusive.) Null if there is no date information.
     */
    val validFromDate: Timestamp?
        get() {
            if (validFrom != null && !validFrom!!.isEmpty()) {

                try {
                    // Expects a yyyymmdd number, e.g. 20240315 gives 2024, 03 and 15; any
                    // non-numeric text yields null.
                    var i = validFrom!!.toInt()

                    val d = Timestamp.Companion.parse(
                        String.format(
                            Locale.US,
                            "%d-%02d-%02d",
                            i / 10000,
                            i % 10000 / 100,
                            i % 100
                        )
                    )

                    return d
                } catch (_: Exception) {
                    return null
                }
            }

            return null
        }

    /**
     * @return
     * Name of the zip file or null if `zipUri` is not set.
     */
    val zipFileName: String?
        get() {
            val s = this.zipUri
            // A null zipUri still passes this check and reaches Uri.parse.
            if ("" != s) {
                try {
                    val uri: Uri = Uri.parse(s)
                    return uri.lastPathSegment
                } catch (_: Exception) {
                    return null
                }
            }

            return null
        }

    /**
     * @return `false` if the zip file is missing or its size differs from the expected size.
     */
    val isUpToDate: Boolean
        get() = !hasZip() || (File(zipPath)).let { zipFile ->
            zipFile.exists() && zipFile.length() == expectedZipSize.toLong()
        }

    /**
     * @return Returns `true` when there is a zip file available.
     */
    fun hasZip(): Boolean {
        val s = this.zipUri
        var str: String? = null
        if ("" != s) {
            try {
                val uri: Uri = Uri.parse(s)
                val name = uri.lastPathSegment
                val uriString: String = uri.toString()
                // Removing the last segment only proves the URI parsed; the result itself decides
                // nothing beyond being non-null.
                str = uriString.replace("/$name", "")
            } catch (ignored: Exception) {
            }
        }
        return str != null && this.zipFileName != null
    }
}
