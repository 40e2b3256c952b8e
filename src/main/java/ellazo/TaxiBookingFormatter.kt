package ellazo

import android.content.Context

/** The taxi booking's texts; the booking screens' formatting as it stands, read through its context. */
class TaxiBookingFormatter(context: Context) : ContextAwareScreen(context)
