package ellazo

import android.view.View

/**
 * Finish button of the kids' navigation pager (kind 1): the pager's listener ends the route.
 */
class FinishClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        (target as ConnectionPagerAdapter).listener?.onTrimRoute()
    }
}
