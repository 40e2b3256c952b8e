package ellazo

/**
 * The network maps list's side of the download service, which the bound list adds to the service's listeners
 * ([RemoteServiceConnection]): the progress of each queued map (percent by map id), a map whose download has ended, a
 * download's error.
 */
interface NetworkDownloadCallback : NetworkMapService.NetworkMapListener {
    fun onError(error: ConnectionError)

    fun onProgressChanged(progress: LinkedHashMap<String, Int>)

    fun onNetworkUpdated(networkId: String)

    /** The service is bound; its next change of progress reaches [onProgressChanged]. */
    fun onConnected() {}

    override fun onMapsChanged(maps: LinkedHashMap<String, Int>) = onProgressChanged(maps)

    override fun onMapRemoved(mapId: String?) {
        mapId?.let { onNetworkUpdated(it) }
    }

    override fun onMapError(error: ConnectionError?) {
        error?.let { onError(it) }
    }
}
