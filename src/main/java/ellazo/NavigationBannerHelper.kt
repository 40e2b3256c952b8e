package ellazo

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * Tells the navigation banners in an activity's views (`NavigationBannerView`) whether the screen
 * that now shows lets them show (`BaseFragment.supportsNavigationBanner`).
 */
object NavigationBannerHelper {

    /** A view that shows the running navigation while the shown screen allows it. */
    fun interface Banner {
        fun setNavigationActivated(activated: Boolean)
    }

    @JvmStatic
    fun update(activity: Activity, supported: Boolean) {
        setActivated(activity.window.decorView, supported)
    }

    private fun setActivated(view: View, supported: Boolean) {
        if (view is Banner) view.setNavigationActivated(supported)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setActivated(view.getChildAt(i), supported)
        }
    }
}
