/*
 * Parses a query-string-style filter into key/value pairs by putting a placeholder scheme and "?"
 * in front, so android.net.Uri can split it. Typed settings are then derived from those pairs
 * during construction. equals, hashCode and toString depend only on the raw filterString, not on
 * the parsed values.
 */
package ellazo

import android.net.Uri

class TariffFilterString(val filterString: String?) {
    private val params = HashMap<String, String?>()

    /**
     * This init block has to stay above the property declarations below it. Kotlin runs
     * initializers in textual order, and those properties read params.
     */
    init {
        if (filterString != null) {
            val uri = Uri.parse("scheme://?$filterString")
            for (key in uri.queryParameterNames) {
                // getQueryParameter returns the decoded first value, so when a key is repeated,
                // its first occurrence wins.
                params[key] = uri.getQueryParameter(key)
            }
        }
    }

    val sFilter = params["sFltr"]
    val hideSFilter = hasFlag("sHide")
    val zFilter = params["zFltr"]
    val hideZFilter = hasFlag("zHide")
    val trafficContext = params["trfCtx"]
    val hideDate = hasFlag("dateHide")
    val showTime = hasFlag("timeShow")
    val dateOffsetMin = getIntParam("dateOffsetMin")
    val dateOffsetMax = getIntParam("dateOffsetMax")
    val start = hasFlag("start")
    /**
     * True when there is no filter string at all, or when a trfCtx value is present.
     */
    val showAll = filterString == null || trafficContext != null

    fun hasFlag(key: String): Boolean {
        // Only the exact value "1" counts. "true", "0" or a missing key all give false.
        return "1" == params[key]
    }

    fun getIntParam(key: String): Int {
        val value = params[key]
        // A missing key gives -1. A non-numeric value makes toInt throw NumberFormatException,
        // which for dateOffsetMin and dateOffsetMax happens during construction.
        return value?.toInt() ?: -1
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffFilterString) return false
        if (filterString != other.filterString) return false
        return true
    }

    override fun hashCode(): Int {
        return filterString?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TariffFilterString(filterString=$filterString)"
    }
}
