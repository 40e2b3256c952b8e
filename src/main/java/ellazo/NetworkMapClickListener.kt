package ellazo

import android.view.View
import de.talnolor.utils.StreamUtils

class NetworkMapClickListener(
        val holder: NetworkListAdapter.LineViewHolder,
        val network: NetworkMap
) : View.OnClickListener {
    override fun onClick(v: View) {
        val parent = holder.item.listener
        if (parent != null) {
            // The position decides the action: index 0 stops the loader, later entries are
            // removed, and a missing id (-1) does nothing.
            val i = parent.net.maps.indexOfFirst { it.id == network.id }
            if (i == 0) {
                val t = parent.net.loader
                if (t != null && t.stream != null) {
                    // interrupt the running thread and close its stream
                    t.cancelled = true
                    t.interrupt()
                    // Closing the stream wakes a thread blocked in a read, which interrupt alone
                    // may not do.
                    StreamUtils.closeStream(t.stream)
                }
            } else if (i > 0) {
                parent.net.selectedIds.remove(network.id)
                val net = parent.net
                // Listeners see selectedIds after the removal, but before the map itself leaves
                // maps.
                for (listener in net.listeners) {
                    listener.onChanged(net.selectedIds)
                }
                parent.net.maps.removeAt(i)
                parent.net.notifyChanged()
            }
        }
    }
}
