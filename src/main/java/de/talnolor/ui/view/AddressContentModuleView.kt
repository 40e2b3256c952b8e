/*
 * Shows a location's description next to a fixed address icon; bind returns whatever
 * setTextAndDescription reports and passes no separate description.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet

import de.talnolor.common.R
import de.talnolor.data.Location

/**
 * Simple view that can show an address and an icon.
 */
class AddressContentModuleView(context: Context, attrs: AttributeSet?) : TextIconContentModuleView(context, attrs, 0) {

    init {
        setImage(R.drawable.haf_attr_msp_address, R.string.haf_content_template_address_descr)
    }

    override fun bind(location: Location): Boolean {
        return setTextAndDescription(location.description, null)
    }
}
