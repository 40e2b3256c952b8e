package ellazo

/** Hands a tapped trip row's position on to its host. */
class TripClickHandler(val host: Host) {
    fun interface Host {
        fun onItemClick(position: Int)
    }
}
