/*
 * Vertical container that inflates its booking-state layout into itself in the constructor and
 * exposes the two text views found there, so callers set the state and extra text directly.
 */
package de.talnolor.booking.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.booking.R;

public final class BookingStatusView extends LinearLayout {
    public final TextView stateTextView;
    public final TextView additionalTextView;

    public BookingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.haf_view_booking_state, this);
        stateTextView = findViewById(R.id.booking_state_text);
        additionalTextView = findViewById(R.id.booking_state_additional);
    }
}
