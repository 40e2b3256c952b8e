package ellazo

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.map.R
import kotlin.jvm.internal.Lambda

/**
 * Each invoke inflates a fresh simple header, sets the map list flyout title and marks that title
 * as an accessibility heading.
 */
internal class MapListFlyoutViewFactory(activity: FragmentActivity) : Function0<View>, Lambda<View>(0) {
    val activity: Activity = activity

    override fun invoke(): View{
        return View.inflate(activity, R.layout.haf_flyout_simple_header, null).apply{ findViewById<TextView>(R.id.text_title).apply{ setText(R.string.haf_title_map_list_flyout);AccessibilityHelper.setHeading(this, true)} }
    }

}
