package ellazo

import android.content.Context

/** The context that an adapter binds its rows in. */
class ContextHolder3(@JvmField val context: Context)
