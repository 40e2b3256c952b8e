/*
 * Content module row with a time icon that shows a location's content style value for key "OP";
 * bind returns what setTextAndDescription reports.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.common.R
import de.talnolor.data.Location
import ellazo.getContentStyleValue

class OpeningHoursContentModuleView(context: Context, attrs: AttributeSet?) :
    TextIconContentModuleView(context, attrs, 0) {
    init {
        setImage(
            R.drawable.haf_attr_msp_time,
            R.string.haf_content_template_opening_hours_descr
        )
    }

    override fun bind(location: Location): Boolean {
        return setTextAndDescription(location.getContentStyleValue("OP"), null)
    }
}
