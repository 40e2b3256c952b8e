/*
 * Holds server URL parts from MainConfig in a shared table that the init block fills the first
 * time the object is used. It also offers a helper that swaps one segment of a URL. Settings that
 * are absent leave their keys out of the table.
 */
package ellazo

import de.talnolor.app.MainConfig
import java.util.Hashtable

object ServerUrls {
    val serverUrls = Hashtable<String, String>()

    // Replaces the first occurrence of segment in url; a slash at either end of the
    // replacement is dropped when url already has one at that join.
    fun replaceSegment(url: String, segment: String, replacement: String): String {
        var replacement = replacement
        val segmentIndex: Int = url.indexOf(segment)
        if (segmentIndex < 0) {
            return url
        }
        // The replacement "/a/" for segment "X" in "h/X/p" sees a slash on both sides and shrinks
        // to "a", which gives "h/a/p". A segment at index 0 or at the end has no neighbour on that
        // side, so that slash stays.
        val startsWithSlash: Boolean = replacement.startsWith('/')
        if (startsWithSlash) {
            val afterSlashIndex = segmentIndex - 1
            var startSegmentChar: Char? = null
            if (afterSlashIndex >= 0 as Int && afterSlashIndex <= url.lastIndex) {
                startSegmentChar = java.lang.Character.valueOf(url.get(afterSlashIndex))
            }
            if (startSegmentChar != null && startSegmentChar == '/') {
                replacement = replacement.substring(1)
            }
        }
        if (replacement.endsWith('/')) {
            val beforeSlashIndex = segmentIndex + segment.length
            var endSegmentChar: Char? = null
            if (beforeSlashIndex >= 0 as Int && beforeSlashIndex <= url.lastIndex) {
                endSegmentChar = java.lang.Character.valueOf(url.get(beforeSlashIndex))
            }
            if (endSegmentChar != null && endSegmentChar == '/') {
                val endIndex = replacement.length - 1
                val substring = replacement.substring(0, endIndex)
                replacement = substring
            }
        }
        val startSegment = url.substring(0, segmentIndex)
        val endSegment = url.substring(segment.length + segmentIndex)
        return startSegment + replacement + endSegment
    }

    init {
        val appconfig: MainConfig = MainConfig.instance
        val baseQuery = appconfig.getString("BASE_QUERY", null)
        if (baseQuery != null) {
            // Searching from index 10 skips the slashes after a scheme such as https:, which end
            // at index 7. The first slash found therefore starts the path. With no such slash the
            // whole value is the host and the path is empty.
            val pathIndex = baseQuery.indexOf('/', 10)
            val queryHost: String
            val queryPath: String
            if (pathIndex == -1) {
                queryHost = baseQuery
                queryPath = ""
            } else {
                queryHost = baseQuery.substring(0, pathIndex)
                queryPath = baseQuery.substring(pathIndex)
            }
            serverUrls.put("QUERY-HOST", queryHost)
            serverUrls.put("QUERY-PATH", queryPath)
        }
        val gisHost = appconfig.getString("BASE_GISHOST", null)
        if (gisHost != null) {
            serverUrls.put("GISHOST", gisHost)
        }
        val haitiUrl = appconfig.getString("BASE_HAITI", null)
        if (haitiUrl != null) {
            serverUrls.put("HAITI", haitiUrl)
        }
    }
}
