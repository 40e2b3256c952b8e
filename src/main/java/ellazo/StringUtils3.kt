/*
 * Offers static helpers for Base64 decoding, checking whether the start of a byte buffer looks
 * like readable text, and collecting journeys from an HCI response's journey-details frames. The
 * helpers share no state.
 */
package ellazo

import android.util.Base64

import java.io.EOFException

import okio.Buffer

object StringUtils3 {

    @JvmStatic
    fun decodeBase64(encodedData: String?): String? {

        // Null input gives null, and the decoded bytes are read as UTF-8.
        return encodedData?.let { String(Base64.decode(it, Base64.DEFAULT)) }
    }

    // Samples at most 16 code points from the first 64 bytes
    @JvmStatic
    fun isPrintableText(source: Buffer): Boolean {
        return try {
            val peekSource = Buffer()
            val size = source.size
            // The bytes are copied, so the caller's buffer is not consumed.
            source.copyTo(peekSource, 0L, if (size > 64L) 64L else size)
            var codePointCount = 0

            while (codePointCount < 16 && !peekSource.exhausted()) {
                val cp = peekSource.readUtf8CodePoint()
                // Whitespace controls such as newline or tab are allowed, but any other control
                // code point rejects the text.
                if (Character.isISOControl(cp) && !Character.isWhitespace(cp)) {
                    return false
                }
                ++codePointCount
            }
            // An empty buffer skips the loop and counts as text.
            true
        } catch (e: EOFException) {
            false
        }
    }

    @JvmStatic
    fun extractItems(response: HciResponse): ArrayList<de.talnolor.data.Journey> {
        val list = ArrayList<de.talnolor.data.Journey>()
        for (frame in response.frames) {
            val result = frame.res
            if (result is JourneyDetailsResult) {
                // Frames of other result types, and details without a journey, are skipped.
                val journey = result.journey ?: continue
                // Each kept result must carry `common`, or `!!` throws.
                list.add(journey.toJourney(result.common!!))
            }
        }
        return list
    }
}
