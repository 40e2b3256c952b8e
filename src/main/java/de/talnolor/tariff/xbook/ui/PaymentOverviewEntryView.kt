package de.talnolor.tariff.xbook.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import java.time.OffsetDateTime

import de.talnolor.android.R
import de.talnolor.utils.getCurrencyString
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.StringUtils

import payment.PaymentOverviewItem

import time.MinuteTime

import wj.o_2

/**
 * Inflates its own layout and attaches it to this frame, so the entry's content lives inside this
 * view rather than replacing it.
 */
class PaymentOverviewEntryView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_payment_overview, this, true)
    }

    /**
     * These lookups run after the init block above, because property initializers and init blocks
     * execute in declaration order; moving them above it would find no views.
     */
    private val periodView: TextView = findViewById(R.id.text_period)
    private val statusView: TextView = findViewById(R.id.text_payment_status)
    private val priceView: TextView = findViewById(de.talnolor.common.R.id.text_price)

    private fun formatDate(string: String): String? {
        return string?.let { OffsetDateTime.parse(it).toInstant().toEpochMilli() }?.let {
            val time = MinuteTime()
            time.instant.millis = it.toLong()
            StringUtils.getNiceDate(
                getContext(),
                time, true,
                StringUtils.DateFormatType.SHORT_NODAY
            )
        }
    }

    fun setEntry(entry: PaymentOverviewItem) {
        val startDate = entry.overview.period?.start
        val endDate = entry.overview.period?.end
        periodView.text = if (startDate != null && endDate != null) {
            // If either bound fails to parse, formatDate returns null and string concatenation
            // renders it as the text "null".
            formatDate(startDate) + " - " + formatDate(endDate)
        } else {
            null
        }
        // The status string is looked up by building a resource name from the raw status; an
        // unknown status yields no resource and the label falls back to empty.
        statusView.text = getContext().getResourceStringByName("haf_xbook_payment_${entry.overview.status}",
            null
        ) ?: ""
        // Statuses not listed here get the neutral dark text colour.
        val color = when (entry.overview.status) {
            "PAYMENT_COMPLETED" -> de.talnolor.R.color.haf_green
            "PAYMENT_FAILED", "REFUND_REQUIRED" -> de.talnolor.R.color.haf_red
            else -> de.talnolor.R.color.haf_text_dark
        }
        statusView.setTextColor(getContext().getColor(color))
        priceView.text = getCurrencyString(
            getContext(),
            entry.overview.amount.toInt(),
            entry.overview.invoices.items?.let { o_2.W(it) }?.currency
        )
    }
}
