/*
 * Booking row for taxi details with its own layout and a customer id field. Its setDateTime does
 * nothing, so assigning order in the base class no longer sets the date. The date is set only
 * through setStartTime, which calls the base implementation directly. A non-blank price is wrapped
 * in an extra format string.
 */
package de.talnolor.tariff.xbook.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import de.talnolor.android.R
import haf.PriceInfo

class TaxiDetailBookingEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BookingEntryView(context, attrs, 0) {

    @Suppress("JoinDeclarationAndAssignment")
    private val customerUidView: Lazy<TextView?>

    init {
        // Lazy, so the lookup runs on first use, after the base constructor has inflated the
        // layout.
        customerUidView = lazy { findViewById<TextView>(R.id.text_booking_customer_uid) }
    }

    fun setCustomerUid(uid: String?) {
        // A null uid clears the field.
        customerUidView.value?.text = uid ?: ""
    }

    override fun formatPrice(price: PriceInfo?): String {
        return super.formatPrice(price)?.let {
            // An empty base result stays empty instead of being wrapped in the format string.
            if (it.isNotBlank()) {
                resources.getString(R.string.haf_xbook_booking_price_format, it)
            } else {
                ""
            }
        } ?: ""
    }

    override fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.haf_view_taxi_detail_booking_entry, this, true)
    }

    fun setStartTime(dateTimeString: String?) {
        super.setDateTime(dateTimeString)
    }

    override fun setDateTime(dateTimeString: String?) {
    }

}
