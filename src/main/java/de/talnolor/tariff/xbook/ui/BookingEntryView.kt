/*
 * Compound view that shows one booking order as a row: price, date, provider name and icon, and a
 * status indicator. The constructor inflates an overridable layout and then looks up each child by
 * id. Every child may be missing, and every access is null-safe. Assigning order fills the date,
 * provider text and icon. Price and status are set through separate calls, and setError replaces
 * the content with a message and the error status.
 */
package de.talnolor.tariff.xbook.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.spf.ui.BookingStatusView
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.extension.getDateString
import de.talnolor.utils.extension.getTimeString
import de.talnolor.utils.getCurrencyString
import haf.BookingOrder
import haf.BookingStatus
import ellazo.BookingStatusPresenter
import haf.DateTime
import haf.PriceInfo
import haf.PricedBookingItem
import haf.TaxiBookingStatusPresenter

open class BookingEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Setting null clears the field but leaves the views as they were.
     */
    var order: BookingOrder? = null
        set(value) {
            field = value
            if (value != null) {
                setDateTime(value.value.dateTime)

                // @formatter:off
                val idString = StringBuilder("haf_xbook_bookee_type_")
                    .append(value.provider()).append('_')
                    .append(if (value.provider() == "stadtmobil_emobil") (value.value.items.firstOrNull() as? PricedBookingItem)?.pricing?.option?.key else null)
                    .toString()
                // @formatter:on

                // try to get more accurate text for pricing options...
                val id = resources.getIdentifier(idString, "string", context.packageName)
                    .takeIf { it > 0 }
                    // ...then fall back to provider name
                    ?: resources.getIdentifier("haf_xbook_provider_${value.provider()}", "string", context.packageName)
                // If neither resource exists, the provider text is left unchanged.
                if (id > 0) {
                    providerView?.setText(id)
                }

                providerIcon?.let {
                    val prodCls = "prod_" + value.provider()
                    val drawableRes = ProductResourceProvider(context, prodCls).drawableResourceId
                    it.setImageResource(drawableRes)
                }
            }
        }

    /**
     * Nullable because a layout supplied by a subclass may lack any of these ids.
     */
    protected val priceView: TextView?
    protected val dateView: TextView?
    protected val providerView: TextView?
    protected val providerIcon: ImageView?
    protected val statusView: BookingStatusView?

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Runs during the base constructor, before subclass properties are initialized, so
        // overrides must not rely on subclass fields.
        inflateLayout()

        priceView = findViewById(R.id.text_booking_price)
        dateView = findViewById(R.id.text_booking_date)
        providerView = findViewById(R.id.text_booking_provider)
        providerIcon = findViewById(R.id.icon_booking_provider)
        statusView = findViewById(R.id.view_booking_status)
    }

    protected open fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.haf_view_booking_entry, this, true)
    }

    /**
     * Returns "" unless both amount and currency are present; the amount is converted with toInt
     * before formatting.
     */
    protected open fun formatPrice(price: PriceInfo?): String? {
        return if (price?.amount != null && price.currency != null) {
            val intPrice = price.amount.toInt()
            val currency = price.currency
            getCurrencyString(context, intPrice, currency)
        } else {
            ""
        }
    }

    fun setPrice(price: PriceInfo?) {
        priceView?.let {
            it.setTextAndVisibility(formatPrice(price))
        }
    }

    /**
     * The string must parse as a Long; null or non-numeric input leaves the view with empty text.
     */
    protected open fun setDateTime(dateTimeString: String?) {
        dateView?.run {
            text = dateTimeString?.let {
                it.toLongOrNull()?.let { millis -> DateTime(millis) }?.let { date ->
                    val dateStr = date.getDateString(this@BookingEntryView.context, useShortForm = true)
                    val timeStr = date.getTimeString(this@BookingEntryView.context)
                    this@BookingEntryView.context.getString(de.talnolor.spf.R.string.haf_xbook_booking_datetime, dateStr, timeStr)
                }
            } ?: ""
        }
    }

    /**
     * The provider view shows the message, and price and date are cleared.
     */
    fun setError(messageResId: Int) {
        priceView?.setText("")
        dateView?.setText("")
        providerView?.run {
            setText(messageResId)
        }
        setStatus(BookingStatus.ERROR)
    }

    /**
     * The taxi presenter is chosen only when the current order's provider is "taxi_deutschland";
     * with no order the default presenter is used.
     */
    fun setStatus(status: BookingStatus) {
        statusView?.let { view ->
            val presenter = if (order?.provider() == "taxi_deutschland") TaxiBookingStatusPresenter(view) else BookingStatusPresenter(view)
            presenter.bind(status)
        }
    }
}
