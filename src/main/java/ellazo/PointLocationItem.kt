/*
 * An abstract base holding a priority, a point, an optional badge count and the application
 * context taken from the given context.
 */
package ellazo

import android.content.Context
import de.talnolor.data.GeoPoint

abstract class PointLocationItem(
    @JvmField val priority: Int,
    context: Context,
    @JvmField val point: GeoPoint,
    @JvmField val badgeCount: Int?
) {
    @JvmField
    val appContext: Context = context.applicationContext
}
