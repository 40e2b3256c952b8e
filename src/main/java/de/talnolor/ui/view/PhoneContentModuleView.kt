/*
 * Content module row with a phone icon showing a location's content style value for key "TE", with
 * phone numbers in the title turned into clickable links. bind takes the title out of focus order
 * and reports success by whether the module ends up visible.
 */
package de.talnolor.ui.view

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import de.talnolor.common.R
import de.talnolor.data.Location
import ellazo.getContentStyleValue

class PhoneContentModuleView(context: Context, attrs: AttributeSet?) :
    TextIconContentModuleView(context, attrs, 0) {
    init {
        setImage(
            R.drawable.haf_attr_msp_phone,
            R.string.haf_content_template_phone_descr
        )
        titleView.autoLinkMask = Linkify.PHONE_NUMBERS
        titleView.linksClickable = true
    }

    override fun bind(location: Location): Boolean {
        setTextAndDescription(location.getContentStyleValue("TE"), null)
        titleView.focusable = View.NOT_FOCUSABLE
        return visibility == VISIBLE
    }
}
