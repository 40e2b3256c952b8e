package ellazo

import android.view.View

object RtlUtils {
    /**
     * @return whether the view is laid out right to left
     */
    @JvmStatic
    fun isRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
