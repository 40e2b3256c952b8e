/*
 * A mutable, serializable news item that formats its publish time and description for display. It
 * derives emptiness and read state from its own fields.
 */
package de.talnolor.data.rss

import android.content.Context
import de.talnolor.common.R
import de.talnolor.utils.extension.DateFormatType
import de.talnolor.utils.extension.getDateString
import de.talnolor.utils.extension.getTimeString
import de.talnolor.utils.millisToZonedDateTime
import ellazo.ChannelIcon
import java.io.Serializable
import java.time.ZonedDateTime

data class RssItem @JvmOverloads constructor(
    var id: String = "",
    var channelId: String = "",
    var title: String = "",
    var link: String = "",
    var description: String = "",
    var publishDate: Long = 0L,
    var image: ChannelIcon? = null,
    var category: String = "",
    var readDate: Long? = null
) : Serializable {

    /**
     * A publish date of zero or below counts as unset and gives null instead of a formatted
     * string.
     */
    fun formatPublishDate(context: Context): CharSequence? = when {
        publishDate <= 0L -> null
        else -> {
            val date = pubDateAsZonedDateTime

            context.getString(
                R.string.haf_news_datetime_format,
                date.getDateString(context, DateFormatType.SHORT),
                date.getTimeString(context)
            )
        }
    }

    fun getDescriptionAsHtml(context: Context): String {
        // Every '%' becomes "%25" and every '#' "%23" before wrapping, so the result can be loaded as a
        // URL-style HTML string without '#' cutting it short or '%' being read as an escape.
        val htmlEncoded = description.replace("%", "%25").replace("#", "%23")
        // The check runs on the encoded text, which is safe here because "<html>" contains no '%'
        // or '#'. Other text is wrapped in the HTML template string.
        return if (!htmlEncoded.startsWith("<html>")) {
            context.getString(R.string.haf_rss_html_tag, htmlEncoded)
        } else {
            htmlEncoded
        }
    }

    val pubDateAsZonedDateTime: ZonedDateTime
        get() = publishDate.millisToZonedDateTime()

    /**
     * The parser drops items for which this is true.
     */
    val isEmpty: Boolean
        get() = title.isEmpty() && description.isEmpty()

    /**
     * A missing read date counts as -1, so it is unread for any publish date from 0 upward. For
     * publish date 1000, read date 1000 is visited, while 999 or null is not.
     */
    val isVisited: Boolean
        get() = (readDate ?: -1L) >= publishDate
}
