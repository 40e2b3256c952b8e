package ellazo

/**
 * A step of the network map download service on the main thread. Kind 1: the current map's download
 * completed: it leaves the queue, the rows that show it are told ([NetworkMapService.NetworkMapListener.onMapRemoved])
 * and the next queued map starts.
 */
class ServiceAction(private val kind: Int, private val service: NetworkMapService) : Runnable {
    override fun run() {
        if (kind == 1) {
            NetworkMapService.finishCurrent(service, true)
        }
    }
}
