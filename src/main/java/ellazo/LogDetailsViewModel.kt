/*
 * Holds observable texts and images for a screen that shows one logged network request. show fills
 * the title with the request line, time, headers and body. It then splits the response into either
 * a decoded image or UTF-8 text. It also stores the entry, which shareLog later passes to the
 * request logger. The companion's buildLogText turns any header map into emphasized "key->" labels
 * followed by their values.
 */
package ellazo

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder

import de.talnolor.utils.emphasize
import de.talnolor.utils.logger.RequestLogEntry
import de.talnolor.utils.logger.RequestLogger

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LogDetailsViewModel(label: String? = null) : ViewModel() {

    val titleText: MutableLiveData<CharSequence?> = MutableLiveData(null)
    val icon: MutableLiveData<Bitmap?> = MutableLiveData()

    val departureText: MutableLiveData<CharSequence?> = MutableLiveData(null)
    val arrivalText: MutableLiveData<CharSequence?> = MutableLiveData(null)
    val durationText: MutableLiveData<CharSequence?> = MutableLiveData(null)
    val platformText: MutableLiveData<CharSequence?> = MutableLiveData(null)
    val noteText: MutableLiveData<CharSequence?> = MutableLiveData(null)
    val operatorText: MutableLiveData<CharSequence?> = MutableLiveData(null)

    val responseText: MutableLiveData<CharSequence?> = MutableLiveData(null)
    val responseImage: MutableLiveData<Bitmap?> = MutableLiveData(null)
    val responseHeaders: MutableLiveData<CharSequence?> = MutableLiveData(null)

    /**
     * Set by show and read by shareLog; it stays null until show runs, so sharing before that
     * returns false.
     */
    var requestLogEntry: RequestLogEntry? = null

    /**
     * Shows [entry]: the request (method, address, time, headers and body) as the title text, the response as a
     * picture when its type is one, else as text, and its headers.
     */
    fun show(entry: RequestLogEntry) {
        requestLogEntry = entry
        titleText.value = SpannableStringBuilder("${entry.httpMethod} ${entry.url}\n${entry.time}\n")
            .append(buildLogText(entry.requestHeaders ?: emptyMap<String, String>()))
            .append("\n\n")
            .append(entry.requestBody ?: "")
        val response = entry.response
        // A missing header map or Content-Type header gives false rather than null, through the ==
        // true check.
        val isImage = entry.responseHeaders?.get("Content-Type")?.startsWith("image/") == true
        // decodeByteArray returns null for bytes it cannot decode, so such a response falls
        // through to the text branch below.
        val image = if (isImage && response != null) BitmapFactory.decodeByteArray(response, 0, response.size) else null
        responseImage.value = image
        // At most one of image and text is set, and a null response leaves both null.
        responseText.value = if (image == null) response?.toString(Charsets.UTF_8) else null
        responseHeaders.value = buildLogText(entry.responseHeaders ?: emptyMap<String, String>())
    }

    fun shareLog(activity: Activity, option: Boolean): Boolean {
        // The local copy lets the null check smart-cast the mutable property.
        val requestLogEntry = requestLogEntry
        return if (requestLogEntry != null) {
            val requestLogger = RequestLogger.getInstance()
            requestLogger.share(activity, LogShareHelper.shareTarget(activity), arrayOf(requestLogEntry), option)
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * For example, "A" to 1 and "B" to null give "A->" through emphasize, then "1", a newline,
         * "B->" through emphasize and an empty value. No newline follows the last pair, and an
         * empty map yields an empty builder.
         */
        fun buildLogText(map: Map<*, *>): SpannableStringBuilder {
            val sb = SpannableStringBuilder()
            val iterator = map.entries.iterator()
            while(iterator.hasNext()) {
                val pair = iterator.next()
                sb.append((pair.key.toString()+"->").emphasize())
                sb.append(pair.value?.toString() ?: "")
                if (iterator.hasNext()) {
                    sb.append('\n')
                }
            }
            return sb
        }
    }
}
