/*
 * Fills a booking status view from a BookingStatus. If the status has a message, the message sets
 * the state text, its color and the view border. Otherwise the state and status code are mapped to
 * string, color and icon resources. The open get*Res methods are hooks for subclasses, and in this
 * class the status text, status icon and default color all return 0, which applyTextAndColor
 * treats as absent.
 */
package ellazo

import android.text.Html
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import de.talnolor.spf.R
import de.talnolor.spf.ui.BookingStatusView
import de.talnolor.utils.setTextAndVisibility

open class BookingStatusPresenter(@JvmField val bookingView: BookingStatusView) {
    open fun getDefaultColor(): Int = 0

    @JvmField
    val primaryColor = R.color.haf_primary

    /**
     * A null or unlisted state falls back to primaryColor; statusCode is not read here but is
     * passed on for overrides.
     */
    open fun getStateColorRes(
        state: UsageState?,
        statusCode: String?
    ): Int = when (state) {
        UsageState.IN_USE -> R.color.haf_booking_state_green
        UsageState.NOT_USED -> R.color.haf_booking_state_yellow
        UsageState.USAGE_ENDED, UsageState.CANCELED, UsageState.UNKNOWN, UsageState.USAGE_ENDED_AND_PRICE_AVAILABLE -> R.color.haf_booking_state_medium
        else -> primaryColor
    }

    /**
     * A null or unlisted state yields 0, so applyTextAndColor passes null text.
     */
    open fun getStateTextRes(
        state: UsageState?,
        statusCode: String?
    ): Int = when (state) {
        UsageState.IN_USE -> R.string.haf_booking_state_common_in_use
        UsageState.NOT_USED -> R.string.haf_booking_state_common_not_used
        UsageState.USAGE_ENDED -> R.string.haf_booking_state_common_usage_ended
        UsageState.CANCELED -> R.string.haf_booking_state_common_usage_canceled
        UsageState.UNKNOWN -> R.string.haf_booking_state_common_unknown
        UsageState.USAGE_ENDED_AND_PRICE_AVAILABLE -> R.string.haf_booking_state_common_usage_ended_and_price_available
        else -> 0
    }

    open fun getStatusTextRes(statusCode: String?, statusDetail: String?): Int = 0

    open fun getStatusIconRes(statusCode: String?): Int = 0

    fun bind(bookingStatus: BookingStatus?) {
        val message = bookingStatus?.message
        val bookingState = bookingStatus?.state
        val statusCode = bookingStatus?.statusCode

        bookingView.bookingStateText?.let {
            if (message != null) {
                // The message text is parsed as legacy HTML, and message.colorOrDefault, given the
                // resolved primary color as fallback, colors both the text and the border.
                it.setTextAndVisibility(Html.fromHtml(message.text, Html.FROM_HTML_MODE_LEGACY)
                )
                it.setTextColor(
                    message.colorOrDefault(ContextCompat.getColor(it.context, primaryColor))
                )
                bookingView.setBorderColor(
                    message.colorOrDefault(ContextCompat.getColor(it.context, primaryColor))
                )
            } else {
                applyTextAndColor(
                    it,
                    getStateTextRes(bookingState, statusCode),
                    getStateColorRes(bookingState, statusCode)
                )
                // In this branch the border always uses the primary color, and the start icon is
                // set only when getStatusIconRes returns nonzero.
                bookingView.setBorderColor(
                    it.context.getColor(primaryColor)
                )
                getStatusIconRes(statusCode).takeUnless { it == 0 }?.let { iconRes ->
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
                }
            }
        }

        val statusDetail = bookingStatus?.statusDetail

        // The additional text is filled only when there is no message, which includes a null
        // bookingStatus, where state and codes are all null.
        if (bookingStatus?.message == null) {
            bookingView.additionalText?.let {
                applyTextAndColor(
                    it,
                    getStatusTextRes(statusCode, statusDetail),
                    getDefaultColor()
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun applyTextAndColor(
            textView: TextView,
            @StringRes textRes: Int,
            @ColorRes colorRes: Int
        ) {
            // A zero text resource passes null to setTextAndVisibility, and a zero color resource
            // leaves the current text color unchanged.
            textView.run {
                this.setTextAndVisibility(textRes.takeUnless { it == 0 }?.let {
                        context.getString(it)
                    }
                )
                colorRes.takeUnless { it == 0 }?.let {
                    setTextColor(ContextCompat.getColor(context, it))
                }
            }
        }
    }
}
