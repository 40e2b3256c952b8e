package de.talnolor.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.map.R
import de.talnolor.map.viewmodel.MapViewModel
import ellazo.ConnectionHintUpdate
import ellazo.MapHintMessageHandler
import kotlinx.coroutines.delay

class MapHintContainerView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Insertion-ordered, so messages keep the order they were added and never appear twice.
     */
    val messages: MutableSet<Any?> = LinkedHashSet()

    fun onConnectionStateChange(connected: Boolean) {
        // Posted to the view's message queue, because connectivity callbacks may arrive off the UI
        // thread.
        post(ConnectionHintUpdate(this, connected))
    }

    /**
     * Shows each message of the map's view model (MapViewModel.postMessage) as a hint while [owner] is
     * started (MapHintMessageHandler).
     */
    suspend fun showHints(owner: LifecycleOwner, model: MapViewModel) =
        MapHintMessageHandler(owner, model, this).handleMessages()

    /** Shows [message] as a hint as long as a long toast; then it goes from the view and from [messages]. */
    suspend fun show(message: CharSequence) {
        val hint = createNotificationView(this, context, message)
        try {
            if (hint != null) {
                addView(hint)
                delay(HINT_DURATION_MILLIS)
            }
        } finally {
            hint?.let { removeView(it) }
            messages.remove(message)
        }
    }

    companion object {
        const val defaultFlags = 0
        const val HINT_DURATION_MILLIS = 3500L

        @JvmStatic
        fun createNotificationView(parent: MapHintContainerView, context: Context, message: CharSequence?=null,
                                   @StringRes messageRes: Int = defaultFlags, tag: String?=null): View? {
            // Inflate the layout and set the text
            // we use 'parent' as target for the layout parameters
            val notification = LayoutInflater.from(context).inflate(R.layout.haf_view_map_notification, parent, false)
            // The notification is measured using the parent's layout params but is not attached;
            // the caller adds it.
            if (notification != null) {
                val textView = notification.findViewById<TextView>(R.id.map_notification_text)
                if (textView != null) {
                    if (message != null) {
                        textView.text = message
                    }
                    // defaultFlags (0) means no resource. If both a message and a resource are
                    // given, the resource text wins because it is set last.
                    messageRes.takeIf { it != defaultFlags }?.let {
                        textView.setText(it)
                    }
                    // Announces whatever text ends up set, so a screen reader reads the hint once
                    // it is created.
                    textView.text?.let {
                        parent.announceForAccessibility(it)
                    }
                }
                if (tag != null) {
                    notification.tag = tag
                }
            }
            return notification
        }
    }
}
