/*
 * Fills an RSS news row from an RssItem. View.bind looks up each child by id and binds the image,
 * unread badge, title, publish date and description for the views it finds. The image binder gives
 * a failed online download a different background and shows the placeholder until a drawable
 * exists. It asks RssRepository to fetch the image whenever none is available yet.
 */
package ellazo

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository

inline fun View.bind(item: RssItem, placeholder: Drawable?) {
    findViewById<ImageView>(R.id.news_item_image)?.bindImage(item, placeholder)
    findViewById<TextView>(R.id.new_messages_badge)?.bindBadge(item)
    findViewById<TextView>(R.id.text_title_lines)?.bindTitle(item)
    findViewById<TextView>(R.id.news_item_published)?.bindPublishDate(item)
    findViewById<TextView>(R.id.news_item_description)?.bindDescription(item)
}

inline fun ImageView.bindImage(
    item: RssItem,
    placeholder: Drawable?
) = apply {
    val itemImage = item.image
    val drawable = itemImage?.getDrawable()

    // Image has content but its data is missing
    val hasDownloadFailed = itemImage?.isOnline() == true && itemImage.data == null
    val backgroundDrawable =
        if (hasDownloadFailed) R.color.online_image_background_missing else R.color.online_image_background
    setBackgroundResource(backgroundDrawable)
    if (hasDownloadFailed) {
        setImageDrawable(null)
    }

    // Use the placeholder while no drawable is available
    val targetDrawable = when {
        itemImage != null && drawable != null -> drawable
        else -> placeholder
    }

    // Requested on every bind while no drawable exists, including when the item has no image at
    // all.
    if (drawable == null) {
        RssRepository.instance.fetchImageForRssItem(
            context,
            item
        )
    }
    setImageDrawable(targetDrawable)
}

inline fun TextView.bindBadge(item: RssItem) {
    // Badge background, text and description are set only for unvisited items; visited items just
    // hide the badge.
    val doShow = !item.isVisited
    if (doShow) {
        setBackgroundResource(R.drawable.haf_ic_push_badge_unread)
        setText(R.string.haf_push_badge_text)
        contentDescription = context.getString(R.string.haf_descr_push_new_messages_available)
    }
    visibility = if (doShow) View.VISIBLE else View.GONE
}

inline fun TextView.bindTitle(item: RssItem) {
    // Html.fromHtml parses the markup and toString drops the spans, leaving plain text.
    text = Html.fromHtml(item.title, 0).toString()
}

inline fun TextView.bindPublishDate(item: RssItem) {
    text = item.formatPublishDate(context)
}

inline fun TextView.bindDescription(item: RssItem) {
    text = Html.fromHtml(item.description, 0).toString()
}
