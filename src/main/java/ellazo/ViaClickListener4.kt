/*
 * Click listener whose type picks the action and whose data is cast to what that action needs. The
 * clicked view is never read.
 */
package ellazo

import android.os.Bundle
import de.talnolor.app.MainConfig
import android.view.View

import de.talnolor.android.R
import kotlin.Unit

class ViaClickListener4(val type: Int, val data: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Type 0 collapses the map screen.
            0 -> (data as ExpandableMapScreen).mapViewModel.setExpanded(false)
            1 -> {
                val viewHolder = data as TariffEntryAdapter.HeaderViewHolder
                val context = viewHolder.itemView.context
                // Type 1 resolves the support URL, falling back to an empty setting when none is
                // configured, and navigates to a web screen with the support title. Any other type
                // calls data as a function, and does nothing if data is null.
                val url = UrlResolver.resolveUrl(context, MainConfig.instance.getString("URL_SUPPORT", ""))

                val parameters = Bundle()
                parameters.putString("de.talnolor.framework.WebViewScreen.URL", url)
                parameters.putString("de.talnolor.framework.WebViewScreen.TITLE", context.getString(R.string.haf_xbook_support))
                val screen = WebFragmentHost()
                screen.setArguments(parameters)

                viewHolder.tariffEntryAdapter.viewNavigation.navigate(screen, 7)
            }
            else -> (data as Function0<Unit>?)?.invoke()
        }
    }
}
