package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import de.talnolor.data.request.events.EventGroup
import de.talnolor.data.request.events.EventGroupConfiguration
import ellazo.Event2
import ellazo.OnlineAppConfigLoader

/**
 * Pictures of events: an event's icon is the drawable its server icon names (Event2.operatorName).
 */
class EventResourceProvider(private val context: Context) {

    /** Returns the event's own icon, or null when it names none or the app has no such drawable. */
    fun getIcon(event: Event2): Drawable? = drawableNamed(context, event.operatorName)

    /** Event groups (the filter bar's categories) that the app configuration names. */
    val groups: LiveData<EventGroupConfiguration?> get() = OnlineAppConfigLoader.loadEventGroups(context)

    companion object {
        /** A filter button's icon: the drawable that the group's server icon names, or null. */
        @JvmStatic
        fun getFilterIcon(context: Context, group: EventGroup): Drawable? = drawableNamed(context, group.icon)

        private fun drawableNamed(context: Context, name: String?): Drawable? {
            if (name.isNullOrEmpty()) return null
            val id = context.resources.getIdentifier(name.lowercase(), "drawable", context.packageName)
            return if (id != 0) ContextCompat.getDrawable(context, id) else null
        }
    }
}
