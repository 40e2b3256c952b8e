/*
 * Shows an electric vehicle's charge level and expected range from a location's content-style
 * properties, as one line of text with a matching spoken description. bind picks the icon each
 * time: a battery when a charge-level property exists, otherwise a distance icon. The text and the
 * description are built in two independent steps and handed to setTextAndDescription together.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet

import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.utils.StringUtils

import ellazo.getContentStyleValue

/**
 * Simple view that can show charge levels and the corresponding residual range
 * of an electric vehicle.
 */
class ChargeLevelContentModuleView(context: Context, attrs: AttributeSet?) :
    TextIconContentModuleView(context, attrs, 0) {

    override fun bind(location: Location): Boolean {

        val hasChargeLevel =
            location.contentStyle?.properties?.containsKey(CHARGE_LEVEL) == true

        setImage(
            if (hasChargeLevel) R.drawable.haf_attr_msp_battery else R.drawable.haf_attr_msp_distance
        )

        val text = StringBuilder()
        val description = StringBuilder()

        val vehicleChargeLevel = location.getContentStyleValue(CHARGE_LEVEL)
        if (vehicleChargeLevel != null) {
            // The charge value is shown as it is, with a percent sign added; "80" becomes "80%".
            text.append(vehicleChargeLevel)
            text.append("%")
            description.append(resources
                .getString(R.string.haf_content_template_chargelevel_descr, vehicleChargeLevel))
            description.append(", ")
        }

        val vehicleRange = location.getContentStyleValue(EXPECTED_RANGE)
        if (vehicleRange != null) {
            // Range values that are not integers are skipped, and so are ranges for which no
            // formatted distance comes back.
            vehicleRange.toIntOrNull()?.let {
                val formattedDistance = StringUtils.getFormattedDistance(context, it)
                if (formattedDistance != null) {
                    // The range goes in parentheses only after a charge level: "80%
                    // (~<distance>)". On its own it reads "~<distance>".
                    val hasChargeLevel = text.isNotEmpty()
                    if (hasChargeLevel) text.append(" (")
                    text.append("~")
                    text.append(formattedDistance)
                    if (hasChargeLevel) text.append(")")
                    description.append(resources
                        .getString(R.string.haf_content_template_range_descr, formattedDistance))
                }
            }
        }

        return setTextAndDescription(text, description)
    }

    companion object {

        private const val CHARGE_LEVEL = "CHARGE_LEVEL"
        private const val EXPECTED_RANGE = "EXPECTED_RANGE_IN_METER"
    }
}
