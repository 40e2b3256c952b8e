package ellazo

import android.content.Context

/**
 * Updater of a placed widget, by its id, from the request stored for it (null without one).
 */
object WidgetRegistry {
    fun find(appWidgetId: Int, context: Context): WidgetUpdater<*>? = createWidget(appWidgetId, context)
}
