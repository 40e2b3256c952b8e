/*
 * Renders one RSS news channel as a row. The constructor inflates haf_view_news_feed, and the
 * child views are resolved lazily on first use. setChannel stores the channel and fills the title,
 * description, unread badge, push subscription button, icon and a spoken content description. Push
 * button clicks go to a ChannelClickListener bound to this view and the channel. pushTrackingKey
 * and pushClickListener are kept as settable state.
 */
package de.talnolor.ui.news.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.data.rss.RssChannel
import de.talnolor.utils.setText
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setVisible
import ellazo.BadgeViewInitializer
import ellazo.ChannelClickListener
import ellazo.ContentViewInitializer
import ellazo.DescriptionViewInitializer
import ellazo.NewsFeedImageLookup
import ellazo.NewsTitleProvider
import ellazo.PushButtonInitializer

class NewsFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.HaCon_Widget_NewsFeedView
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Assigned by setChannel and null until the first bind.
     */
    var channel: RssChannel? = null

    @JvmField
    var pushTrackingKey: String? = null

    var pushClickListener: ((RssChannel, String) -> Unit)? = null
    /**
     * Each lazy view is looked up on first access. Every access happens outside the constructor,
     * so it comes after init has inflated the layout.
     */
    val content: View by lazy(ContentViewInitializer(this))
    val titleView: TextView by lazy(NewsTitleProvider(this))
    val descView: TextView by lazy(DescriptionViewInitializer(this))
    val badge: View by lazy(BadgeViewInitializer(this))
    val pushButton: View by lazy(PushButtonInitializer(this))
    val imageView: ImageView by lazy(NewsFeedImageLookup(this))

    fun setPushTrackingKey(key: String) {
        pushTrackingKey = key
    }

    fun setChannel(channel: RssChannel, unreadMessages: Int) {
        this.channel = channel
        // Arguments are the name, the description, a new-messages phrase when unreadMessages is
        // above 0, and a subscribed phrase when pushId is non-empty. An absent phrase becomes an
        // empty string, so 0 unread with an empty pushId yields only the name and description.
        content.contentDescription = this.context.getString(
            R.string.haf_descr_news_channel_description,
            *arrayOf<Any?>(
                channel.name,
                channel.description,
                if (unreadMessages > 0) this.context.getString(R.string.haf_descr_push_new_messages_available) else "",
                if (channel.pushId.isNotEmpty()) this.context.getString(R.string.haf_descr_news_subscribed) else ""
            )
        )

        // Flag 0 is legacy parsing mode, and toString drops the markup, so only plain text is
        // shown.
        val title = Html.fromHtml(channel.name, 0).toString()
        titleView.setText(title)
        // A null description is parsed as an empty string.
        descView.setTextAndVisibility(Html.fromHtml(
                channel.description ?: "",
                0
            ).toString()
        )

        badge.setVisible(unreadMessages > 0)
        pushButton.setVisible(channel.subscribable)
        // Selection follows pushId, while the spoken label set below follows hasSubscribed.
        pushButton.isSelected = channel.pushId.isNotEmpty()
        pushButton.contentDescription = (
            pushButton.context.getString(
                if (channel.hasSubscribed) R.string.haf_descr_news_channel_alarm_on else R.string.haf_descr_news_channel_alarm_off
            )
            )
        // A new listener is built on each bind with this view and the current channel, replacing
        // any earlier one.
        pushButton.setOnClickListener(ChannelClickListener(1, this, channel))
        val icon = channel.icon
        // online icon whose image is not available
        if (icon != null && icon.isOnline() && icon.data == null) {
            imageView.setBackgroundResource(R.color.online_image_background_missing)
            imageView.setImageDrawable(null)
        } else {
            imageView.setBackgroundResource(R.color.online_image_background)
        }
        // Runs after both branches. getIconDrawable receives haf_menu_rss_inactive as its fallback
        // resource.
        imageView.setImageDrawable(
            channel.getIconDrawable(
                this.context,
                R.drawable.haf_menu_rss_inactive
            )
        )
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_news_feed, this)
    }
}
