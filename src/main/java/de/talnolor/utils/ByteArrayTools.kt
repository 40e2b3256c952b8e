package de.talnolor.utils

import java.util.Base64

/**
 * String and byte helpers of the stored formats: separated lists and the "key=value" lines that
 * request parameters are saved in.
 */
object ByteArrayTools {

    /**
     * Splits the text at each separator, keeping empty fields in their place ("a,,b" gives "a", "",
     * "b"); null or empty text gives no field.
     */
    @JvmStatic
    fun toArray(text: String?, separator: String): Array<String> =
        if (text.isNullOrEmpty()) emptyArray() else text.split(separator).toTypedArray()

    /**
     * Joins the values with the separator; null gives an empty text.
     */
    @JvmStatic
    @JvmOverloads
    fun toString(values: Array<String>?, separator: String = "\n"): String = values?.joinToString(separator) ?: ""

    /**
     * Reads "key=value" lines (as request parameters serialize them) into a map. A value may hold
     * further '=' signs; lines without one are skipped.
     */
    @JvmStatic
    fun stringToMap(text: String): Map<String, String> {
        val result = HashMap<String, String>()
        for (line in text.split('\n')) {
            val split = line.indexOf('=')
            if (split > 0) {
                result[line.substring(0, split)] = line.substring(split + 1)
            }
        }
        return result
    }

    @JvmStatic
    fun codeStringToByteArray(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

    @JvmStatic
    fun getUTF8String(data: ByteArray): String = String(data, Charsets.UTF_8)

    @JvmStatic
    fun encodeBase64(data: ByteArray): String = Base64.getEncoder().encodeToString(data)
}
