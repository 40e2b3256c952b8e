/*
 * Binds one EntitlementMeta into an entry row, filling name, description, status text and color,
 * price, button, progress bar, ticket id, context menu and provider icon in turn. Booking and
 * expiry flags take precedence over loadingState when choosing status, color and button text.
 * Name, description, status and price are also appended in that order to a content description,
 * which is assigned after loadFareDetails has run.
 */
package de.talnolor.tariff

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.utils.extension.DateFormatType
import de.talnolor.utils.extension.getDateString
import de.talnolor.utils.extension.getTimeString
import de.talnolor.utils.millisToZonedDateTime
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setTextAndVisible
import de.talnolor.utils.setVisible
import ellazo.LoadingState
import ellazo.TicketMenuClickListener

class WebviewTariffEntryView : TariffEntryView {
    private val statusText by lazy { findViewById<TextView>(R.id.text_tariff_status) }
    private val ticketIdText by lazy { findViewById<TextView>(R.id.text_ticket_id) }
    private val loadingProgressBar by lazy { findViewById<ProgressBar>(R.id.progress_ticket_loading) }

    /**
     * Null until setOnOptionSelected is called; each call replaces the previous callback.
     */
    var onOptionSelectedListener: ((String) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Registers the receiver for events about the selected entitlement option.
     */
    fun setOnOptionSelected(onOptionSelected: (String) -> Unit) {
        onOptionSelectedListener = onOptionSelected
    }

    /**
     * Updates the UI with the data from the specified webview ticket.
     */
    fun setWebviewTicket(ticket: EntitlementMeta) {
        // Parts are appended without separators, so the spoken text is a plain concatenation.
        val contentDescription = StringBuilder()

        // Bind the name
        ticket.name?.takeIf { it.isNotEmpty() }.also {
            // takeIf turns an empty name into null, which both hides the view and keeps it out of
            // the content description.
            nameView.value.setTextAndVisible(it, it != null)
            if (it != null) contentDescription.append(it)
        }

        // Bind the description
        val validFrom = ticket.validFrom.millisToZonedDateTime()
        val validUntil = ticket.validUntil.millisToZonedDateTime()
        val purchasedAt = ticket.purchasedAt.millisToZonedDateTime()
        // The first matching branch wins. For example, validFrom=1000 and validUntil=0 skip the
        // range branch and show only validFrom's date. With both values at or below zero and no
        // booking, the result is null and the description is hidden.
        val description = when {
            ticket.isBooking -> context.getString(
                R.string.haf_ticket_date_time,
                purchasedAt.getDateString(
                    context = context,
                    format = DateFormatType.SHORT_NODAY,
                    shortYear = true
                ),
                purchasedAt.getTimeString(context)
            )
            ticket.validFrom > 0 && ticket.validUntil > 0 -> context.getString(
                R.string.haf_ticket_valid_from,
                validFrom.getDateString(
                    context = context,
                    format = DateFormatType.SHORT_NODAY,
                    shortYear = true
                ),
                validFrom.getTimeString(context),
                validUntil.getDateString(
                    context = context,
                    format = DateFormatType.SHORT_NODAY,
                    shortYear = true
                ),
                validUntil.getTimeString(context)
            )
            ticket.validFrom > 0 -> context.getString(
                R.string.haf_ticket_valid_on, validFrom.getDateString(
                    context = context,
                    format = DateFormatType.SHORT_NODAY,
                    shortYear = true
                )
            )
            else -> null
        }.also {
            descriptionView.value.setTextAndVisible(it, it != null)
            if (it != null) contentDescription.append(it)
        }

        // Bind status
        val status = when {
            ticket.isBooking -> ticket.displayState?.text
            ticket.isExpired -> context.getString(R.string.haf_ticket_state_expired)
            else -> when (ticket.loadingState) {
                LoadingState.FAILED -> context.getString(R.string.haf_ticket_state_error)
                LoadingState.LOADING -> context.getString(R.string.haf_ticket_state_loading)
                LoadingState.LOADED -> context.getString(R.string.haf_ticket_state_valid)
                else -> null
            }
        } ?: ""
        statusText.setTextAndVisibility(status)
        contentDescription.append(status)

        // Bind status color, booking colors are forced to be opaque
        val statusColor = when {
            // OR-ing with 0xFF000000 sets the alpha byte to 255; for example, 0x00336699 becomes
            // 0xFF336699.
            ticket.isBooking -> ticket.displayState?.textColor?.let { it or 0xFF000000.toInt() }
            ticket.isExpired -> null
            else -> when (ticket.loadingState) {
                LoadingState.FAILED -> context.getColor(R.color.haf_red)
                LoadingState.LOADED -> context.getColor(R.color.haf_green)
                else -> null
            }
        } ?: context.getColor(R.color.haf_text_dark)

        (ResourcesCompat.getDrawable(context.resources, R.drawable.haf_bg_ticket_status, null)?.mutate() as GradientDrawable?)?.let {
            it.setStroke(
                context.resources.getDimensionPixelSize(R.dimen.haf_tariff_stroke_ticket_status),
                statusColor
            )
            statusText?.background = it
        }

        statusText?.setTextColor(statusColor)

        // Bind price
        ticket.price?.takeIf { it.isNotEmpty() }.also {
            priceView.value.setTextAndVisible(it, it != null)
            if (it != null) contentDescription.append(it)
        }

        // Bind button

        val ticketMsg = when {
            // Expired bookings still get a button by loading state; only expired non-bookings get
            // none.
            ticket.isExpired and !ticket.isBooking -> null
            else -> when (ticket.loadingState) {
                LoadingState.FAILED -> context.getString(R.string.haf_ticket_buttontext_reload)
                LoadingState.LOADED -> context.getString(R.string.haf_ticket_buttontext_display)
                else -> null
            }
        }

        buyButton.value.setTextAndVisibility(ticketMsg)

        loadingProgressBar.setVisible(ticket.loadingState == LoadingState.LOADING)
        // The id is shown only when there is no button text and no loading spinner. bookingId is
        // used unless it equals "", in which case id is shown.
        ticketIdText.setTextAndVisible(
            ticket.bookingId.takeUnless { it == "" }
                ?: ticket.id, ticketMsg == null && ticket.loadingState != LoadingState.LOADING
        )

        // Bind the context menu
        val contextMenuAnchor = contextButton.value
        contextMenuAnchor?.apply {
            // The anchor is hidden when there are no options, but the click listener is attached
            // either way.
            visibility = if (ticket.entitlementOptions.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener(TicketMenuClickListener(this, ticket, this@WebviewTariffEntryView))
        }

        // Bind the provider icon
        ticket.providerIconUrl?.let {
            iconView.value.setVisible(true)
            iconView.value?.setImageUrl(it)
        }

        loadFareDetails()

        // Assigned last so that it holds every part appended above.
        this.contentDescription = contentDescription.toString()
    }
}
