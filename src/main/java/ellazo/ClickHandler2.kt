/*
 * Routes a click to one of four actions picked by kind; kinds 0 to 2 cast target and argument to
 * fixed types and any other kind records a tooltip dismissal, so a mismatched pair fails only on
 * click.
 */
package ellazo

import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.poi.domain.PoiAdapter
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.tooltip.TooltipManager
import de.talnolor.tooltip.TooltipTarget
import kotlin.Pair

class ClickHandler2(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any) : View.OnClickListener {
    override fun onClick(view: View) = when (kind) {
        0 -> {
            val snackbar = target as Snackbar
            val wrappedListener = argument as View.OnClickListener
            wrappedListener.onClick(view)
            snackbar.dismiss()
        }

        1 -> {
            val viewHolder = target as PoiAdapter.PoiViewHolder
            val trmPoi = argument as TrmPoi
            viewHolder.onClick(trmPoi)
        }

        2 -> {
            val fragment = target as KidsAvatarSelectFragment
            val adapter = argument as AvatarAdapter
            fragment.getNavigator().trimRoute()
            // The selected index goes to the request key from the fragment arguments; with no
            // arguments or no key it is dispatched under an empty key.
            FragmentResultManager.dispatchResult(bundleOf(Pair("RESULT_SELECTED_POSITION", adapter.selectedIndex)), (fragment.getArguments()?.getString("REQUEST_KEY")
                    ?: ""))
        }

        else -> {
            (target as TooltipManager).recordDismissal(argument as TooltipTarget)
        }
    }
}
