package ellazo

import android.content.Context

/** The Nextbike booking's texts; the booking screens' formatting as it stands, read through its context. */
class NextbikeBookingFormatter(context: Context) : ContextAwareScreen(context)
