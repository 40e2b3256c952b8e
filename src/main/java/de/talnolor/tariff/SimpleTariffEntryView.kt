/*
 * Shows a tariff in a compact layout where, for tariffs using the default button text, the price
 * moves onto the buy button instead of the separate price views. The base class's binding calls
 * appendPriceDescription and then appendBuyDescription, and both add spoken text to one shared
 * content-description builder. Both overrides here branch the same way on isUsingDefaultButtonText
 * and isAvailable. The whole frame, not the button, handles the link click.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.isScreenReaderEnabled
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.setTextAndVisible
import de.talnolor.utils.setVisible

open class SimpleTariffEntryView(
        context: Context
) : TariffEntryView(context, null) {
    final override val layoutId: Int
        get() = R.layout.haf_view_tariff_entry_simple

    /**
     * Requires a bound tariff. With custom button text, the base label is used and an unavailable
     * tariff gets a disabled button. Otherwise the price becomes the label: an available tariff
     * priced "12,50 €" shows that on the button and in the description. An empty price or an
     * unavailable tariff hides the button and makes the frame unclickable.
     */
    final override fun appendBuyDescription(contentDescr: StringBuilder) {
        val tariffDefinition = tariffDefinition!!
        val buyButton = getBuyButton()
        if (!tariffDefinition.isUsingDefaultButtonText) {
            super.appendBuyDescription(contentDescr)

            if (buyButton != null && !isAvailable) {
                buyButton.isEnabled = false
            }
        } else {
            val buttonText = tariffDefinition.priceText
            if (buttonText.isNullOrEmpty() || !isAvailable) {
                buyButton.setVisible(false)
                isClickable = false
            } else {
                val buyButtonVisible = !TextUtils.isEmpty(buttonText)
                buyButton.setTextAndVisible(buttonText, buyButtonVisible)
                if (buyButtonVisible) {
                    contentDescr.append(buttonText)
                    contentDescr.append(TariffUtils.getContentDescEndSymbol(contentDescr))
                }
            }
        }
    }

    /**
     * Matches the buy-button branch: while the price sits on the button, the price, prefix and
     * suffix views are hidden and add nothing to the description.
     */
    final override fun appendPriceDescription(contentDescr: StringBuilder) {
        if ((tariffDefinition == null || tariffDefinition!!.isUsingDefaultButtonText) && isAvailable) {
            getPriceView().setVisible(false)
            pricePrefixView.value.setVisible(false)
            priceSuffixView.value.setVisible(false)
        } else {
            super.appendPriceDescription(contentDescr)
        }
    }

    /**
     * The whole frame becomes the click target instead of the buy button; the listener of a
     * previously bound tariff is dropped first.
     */
    override fun setTariffClickListener(listener: OnTariffLinkListener) {
        val tariffDefinition = tariffDefinition
        setOnClickListener(null)
        if (tariffDefinition != null) {
            val link = tariffDefinition.externalLink
            if (link != null) {
                setOnClickListener { listener.onLinkSelected(link, link.text) }
            }
        } else {
            isClickable = false
        }
    }

    override fun setTariffDefinition(tariff: TariffDefinition?, showDetails: Boolean) {
        super.setTariffDefinition(tariff, showDetails)

        if (isAvailable && context.isScreenReaderEnabled) {
            isClickable = true
        }

        val buyButton = getBuyButton()
        // The cart icon is opt-in through the config flag, which is off by default, and is drawn
        // after the button text.
        if (buyButton != null && isAvailable && MainConfig.instance.getBoolean("SIMPLE_TARIFF_LAYOUT_WITH_ICON", false)) {
            val iconDrawable = ContextCompat.getDrawable(context, R.drawable.haf_ic_cart)
            buyButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    iconDrawable,
                    null
            )
            buyButton.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.haf_medium)
        }
    }
}
