package ellazo

import android.content.Context

/**
 * The contacts query helper that [ContactsReader] keeps for its context.
 */
class ContactQueryCache(val context: Context)
