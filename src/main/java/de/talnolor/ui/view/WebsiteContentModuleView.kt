/*
 * Shows a location's website as a linked title beside a fixed website icon; bind fills the title
 * from the location's WW value and reports whether the view is visible afterwards.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.data.Location
import ellazo.getContentStyleValue

/**
 * A text/icon content module view dedicated to show the website of a location
 */
class WebsiteContentModuleView(
        context: Context,
        attrs: AttributeSet?
) : TextIconContentModuleView(context, attrs, 0) {

    init {
        setImage(R.drawable.haf_attr_msp_website, R.string.haf_content_template_website_descr)
        // Web addresses found in the title become tappable links.
        titleView.autoLinkMask = Linkify.WEB_URLS
        titleView.linksClickable = true
    }

    override fun bind(location: Location): Boolean {
        setTextAndDescription(location.getContentStyleValue("WW"), null)
        titleView.setFocusable(NOT_FOCUSABLE)
        return visibility == VISIBLE
    }
}
