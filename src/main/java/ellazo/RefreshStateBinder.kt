/*
 * Binds the loading flag to the swipe-refresh layout and to accessibility. The layout is enabled
 * while loading or when the config override holds, its buffering follows the flag, a
 * DeferredAction2 is posted on its handler 100 ms later, and the list announces loading or loaded.
 */
package ellazo

import de.talnolor.app.MainConfig
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.BufferedSwipeRefreshLayout
import kotlin.Unit

class RefreshStateBinder(
    private val layout: BufferedSwipeRefreshLayout,
    private val view: RecyclerView?,
    private val fragment: ConnectionOverviewFragment,
) : (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        val refreshEnabled = loading || MainConfig.instance.isEnabledOverride()
        layout.apply {
            isEnabled = refreshEnabled
            val booleanValue = loading
            buffered = booleanValue
            handler.postDelayed(
                DeferredAction2(1, layout),
                100
            )
        }
        // A null list skips only the announcement; the layout is still updated above.
        if (view != null) {
            view.announceForAccessibility(
                fragment.getString(
                    if (loading) {
                        R.string.haf_descr_conn_loading
                    } else {
                        R.string.haf_descr_conn_loaded
                    }
                )
            )
        }
    }

}
