package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ellazo.Event2

/**
 * The pictures of events: an event's icon is the drawable its server icon names (Event2.operatorName).
 */
class EventResourceProvider(private val context: Context) {

    /** The event's own icon, or null when it names none or the app has no such drawable. */
    fun getIcon(event: Event2): Drawable? {
        val name = event.operatorName?.takeIf { it.isNotEmpty() } ?: return null
        val id = context.resources.getIdentifier(name.lowercase(), "drawable", context.packageName)
        return if (id != 0) ContextCompat.getDrawable(context, id) else null
    }
}
