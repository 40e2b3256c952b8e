/*
 * Shows a location's pricing description as the text of a text-and-icon content row with a fixed
 * price icon; bind returns whatever setTextAndDescription reports for that value.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet

import de.talnolor.common.R
import de.talnolor.data.Location

import ellazo.getContentStyleValue

class PricingDescriptionContentModuleView constructor(context: Context, attrs: AttributeSet?) :
    TextIconContentModuleView(context, attrs, 0) {

    override fun bind(location: Location): Boolean {
        return setTextAndDescription(location.getContentStyleValue("PRICING_DESCRIPTION"), null)
    }

    init {
        setImage(R.drawable.haf_attr_msp_price)
    }
}
