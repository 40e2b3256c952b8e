/*
 * Shows one content-style property of a location as text beside an icon that is set in XML. The
 * icon, its description, an optional plurals resource and the property name are read once from
 * styled attributes at construction. bind later looks the property up and, when a plurals resource
 * is set, turns its value into a quantity string.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet

import de.talnolor.common.R
import de.talnolor.data.Location

import ellazo.getContentStyleValue

/**
 * Simple view that can show an text with a specific icon and pluralization.
 */
class AmountContentModuleView(context: Context, attrs: AttributeSet?) : TextIconContentModuleView(context, attrs, 0) {

    private val amountReferenceRes: Int
    private val attributeName: String?

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AmountContentModuleView, 0, 0)
        setImage(
            array.getResourceId(R.styleable.AmountContentModuleView_android_icon, R.drawable.haf_attr_msp_info),
            array.getResourceId(R.styleable.AmountContentModuleView_iconContentDescription, 0)
        )
        // Zero means no plurals resource, so bind shows the raw property value.
        amountReferenceRes = array.getResourceId(R.styleable.AmountContentModuleView_amountReference, 0)
        attributeName = array.getString(R.styleable.AmountContentModuleView_attributeName)
        array.recycle()
    }

    override fun bind(location: Location): Boolean {
        val attributeName = attributeName
        val text = location.contentStyle?.properties?.let { properties ->
            if (properties.containsKey(attributeName)) {
                if (amountReferenceRes == 0) {
                    location.getContentStyleValue(attributeName!!)
                } else {
                    // A missing value counts as 0. For example, a value of "3" picks the plural
                    // form for 3 and inserts 3 as the format argument.
                    val amount = location.getContentStyleValue(attributeName!!)?.toInt() ?: 0
                    resources.getQuantityString(amountReferenceRes, amount, amount)
                }
            } else {
                // The text is also null when the location has no content style or no properties.
                null
            }
        }
        return setTextAndDescription(text, null)
    }
}
