/*
 * Opens the details screen for one connection and passes its index as an argument; nothing happens
 * if the adapter has no listener at click time.
 */
package ellazo

import android.view.View

class ConnectionIndexClickListener(private val owner: ConnectionsAdapter, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.listener?.let { listener ->
            (listener as ConnectionClickHandler).holder.provideTalnolorViewNavigation().navigate(KidsAppDetailsScreen().apply {
                arguments = androidx.core.os.bundleOf("ARG_CONNECTION_INDEX" to index)
            }, null, 7)
        }
    }
}
