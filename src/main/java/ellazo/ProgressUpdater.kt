/*
 * A Runnable that stores one map's download progress, converted from Long to Int, in the owner's
 * shared map and then passes that whole map to every listener.
 */
package ellazo

internal class ProgressUpdater(
    private val progressOwner: NetworkMapService,
    private val nwmap: NetworkMap,
    private val progress: Long
) : Runnable {
    override fun run() {
        progressOwner.downloadedMaps[nwmap.id] = progress.toInt()
        for (listener in progressOwner.listeners) {
            listener.onMapsChanged(progressOwner.downloadedMaps)
        }
    }
}
