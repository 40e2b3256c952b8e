package ellazo

import android.content.Context

/** The Nextbike booking's texts, read through its context. */
class NextbikeBookingFormatter(context: Context) : ContextAwareScreen(context)
