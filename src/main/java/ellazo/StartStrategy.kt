package ellazo

/** How a target is started: what is prepared before, then the start itself (TicketResultConverter starts at once). */
interface StartStrategy {
    fun prepare(target: Startable)

    fun start(target: Startable)
}

interface Startable {
    fun onStart()
}
