package ellazo

/**
 * Ticket settings of an app without a ticket shop connector (ServiceRegistry): opened from the
 * settings' ticket row.
 */
interface TicketFallback {
    fun open()
}
