/*
 * A notice row for location search. The layout is inflated in the constructor, child views are
 * found lazily through lookup objects, and setNotice fills the icon, HTML text, action button and
 * close button from a LocationSearchNotice, then sets margins on the content container. The lazy
 * lookups are first used in setNotice, after init has inflated the layout.
 */
package de.talnolor.locationsearch.notice

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.utils.setVisible
import ellazo.DividerNoticeFinder
import ellazo.LocationSearchNotice
import ellazo.NoticeActionViewLookup
import ellazo.NoticeCloseButtonProvider
import ellazo.NoticeIconLookup
import ellazo.NoticeListItemLookup
import ellazo.NoticeTextProvider

@SuppressLint("ViewConstructor")
class LocationSearchNoticeView(context: Context) : FrameLayout(context) {
    private val content: ConstraintLayout by lazy(NoticeListItemLookup(this))
    private val iconView: ImageView by lazy(NoticeIconLookup(this))
    private val noticeView: TextView by lazy(NoticeTextProvider(this))
    private val divider: View by lazy(DividerNoticeFinder(this))
    private val actionButton: TextView by lazy(NoticeActionViewLookup(this))
    private val closeButton: ImageButton by lazy(NoticeCloseButtonProvider(this))

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_locationsearch_notice, this)
        this.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(context.getColor(R.color.haf_bg_main))
    }

    /**
     * A null notice leaves the view unchanged. A zero resource id skips that field, so an icon or
     * text from an earlier notice stays in place.
     */
    fun setNotice(noticeItem: LocationSearchNotice?) {
        noticeItem?.run {
            if (iconRes != 0) iconView.setImageResource(iconRes)

            @Suppress("DEPRECATION")
            if (noticeRes != 0) noticeView.text = Html.fromHtml(context.getString(noticeRes))
            if (actionButtonTextRes != 0) actionButton.text = context.getString(actionButtonTextRes)

            divider.setVisible(isShowActionButton, View.INVISIBLE)
            actionButton.setVisible(isShowActionButton)
            actionButton.setOnClickListener(onActionButtonClickListener)
            closeButton.setOnClickListener(onCloseButtonClickListener)

            val sideSpace = context.resources.getDimension(R.dimen.haf_large).toInt()
            val layoutParams = content.layoutParams as ViewGroup.MarginLayoutParams
            // Only the first entry gets a top margin: if haf_large were 16 px, the first entry
            // would get margins of 16, 16, 16, 16 and later entries 16, 0, 16, 16, with
            // getDimension truncated to int.
            val topSpace = if (isFirstEntry) sideSpace else 0
            layoutParams.setMargins(sideSpace, topSpace, sideSpace, sideSpace)
            // Reassigning the params requests a new layout, so the changed margins take effect.
            content.layoutParams = layoutParams
        }
    }
}
