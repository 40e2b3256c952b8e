/*
 * Handles clicks on network map rows. A map whose zip is missing or stale is queued once on the
 * download service, with its progress reset to 0 and listeners notified. Any other map goes to
 * selectionListener.
 */
package ellazo

import de.talnolor.tracking.Webbug

class NetworkMapDownloadListener(val owner: NetworkListAdapter) : NetworkListAdapter.OnLineClickListener {
  override fun onLineClicked(line: NetworkMap?) {
    line?.let {
      if (line.hasZip() && !line.isUpToDate) {
        owner.downloadManager.listener?.service?.apply {
          if (!networkMapQueue.contains(line)) {
            downloadedMaps[line.id] = 0
            listeners.forEach { listener -> listener.onMapsChanged(downloadedMaps) }
            networkMapQueue.add(line)
            if (!isDownloading) {
              processQueue()
            }
          }
        }
        Webbug.trackEvent("networkmap-download-pressed")
      } else {
        owner.selectionListener?.onLineClicked(line)
      }
    }
  }
}
