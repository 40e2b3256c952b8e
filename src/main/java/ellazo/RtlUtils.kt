/*
 * Tells whether a view lays out right to left, from its layout direction.
 */
package ellazo

import android.view.View

object RtlUtils {
    @JvmStatic
    fun isRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
