/*
 * A vertical LinearLayout that inflates the booking-state layout into itself and exposes its two
 * text views. setBorderColor swaps the background for a recoloured copy of the textbox drawable.
 */
package de.talnolor.spf.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import de.talnolor.spf.R
import de.talnolor.utils.dpToPx
import androidx.core.content.ContextCompat

class BookingStatusView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    val bookingStateText: TextView
    val additionalText: TextView

    init {
        orientation = VERTICAL
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById lookups below only work after this call.
        View.inflate(context, R.layout.haf_view_booking_state, this)
        bookingStateText = findViewById(R.id.booking_state_text)
        additionalText = findViewById(R.id.booking_state_additional)
    }

    fun setBorderColor(@ColorInt borderColor: Int) {
        // The background is cleared when the drawable is not a GradientDrawable
        val bg = ContextCompat.getDrawable(context, R.drawable.haf_bg_spf_textbox).let {
            (it?.mutate() as? GradientDrawable)?.apply {
                // The stroke is 2dp wide, converted to pixels for the device density.
                setStroke(context.dpToPx(2f), borderColor)
            }
        }
        background = bg
    }
}
