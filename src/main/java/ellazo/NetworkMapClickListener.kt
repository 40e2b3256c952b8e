/*
 * Click handler that cancels or dequeues a network map download in the service reached through the
 * holder's download manager listener. Nothing happens if that service is null or the map is not in
 * the queue, since indexOfFirst then gives -1.
 */
package ellazo

import android.view.View
import de.talnolor.utils.StreamUtils

class NetworkMapClickListener(
        val holder: NetworkListAdapter.LineViewHolder,
        val network: NetworkMap
) : View.OnClickListener {
    override fun onClick(v: View) {
        val parent = holder.downloadManager.listener?.service
        if (parent != null) {
            val i = parent.networkMapQueue.indexOfFirst { it.id == network.id }
            // Index 0 is treated as the running download: it is stopped on the current downloader,
            // not removed from the queue here.
            if (i == 0) {
                val t = parent.currentDownloader
                if (t != null) {
                    // interrupt the running thread and close its stream
                    t.cancelled = true
                    t.interrupt()
                    t.archiveStream?.let { StreamUtils.closeStream(it) }
                }
            } else if (i > 0) {
                parent.downloadedMaps.remove(network.id)
                val net = parent
                // Listeners see the progress after the removal, but before the map itself leaves
                // the queue.
                for (listener in net.listeners) {
                    listener.onMapsChanged(net.downloadedMaps)
                }
                parent.networkMapQueue.removeAt(i)
                parent.updateForegroundNotification()
            }
        }
    }
}
