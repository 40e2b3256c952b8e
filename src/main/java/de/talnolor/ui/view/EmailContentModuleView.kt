/*
 * A text-icon module that shows the location's "MA" content-style value as linkified email text
 * next to an email icon. bind returns whether the view is visible once setTextAndDescription has
 * run.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.data.Location
import ellazo.getContentStyleValue

class EmailContentModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextIconContentModuleView(context, attrs, 0) {

    init {
        setImage(R.drawable.haf_attr_msp_email, R.string.haf_content_template_email_descr)
        titleView.apply {
            autoLinkMask = Linkify.EMAIL_ADDRESSES
            linksClickable = true
        }
    }

    override fun bind(location: Location): Boolean {
        setTextAndDescription(location.getContentStyleValue("MA"), null)
        // This is reset after every text change, because applying clickable links during setText
        // can make the TextView focusable again.
        titleView.isFocusable = false
        return visibility == VISIBLE
    }

}
