package ellazo

import android.content.Context

/** The taxi booking's texts, read through its context. */
class TaxiBookingFormatter(context: Context) : ContextAwareScreen(context)
