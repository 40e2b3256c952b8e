package ellazo

import android.app.Activity

/**
 * The ticket shop a ticketing library brings, registered in ServiceRegistry under id 2: the app
 * hands it tariff links and the home screen's ticket links.
 */
interface TicketCallback {
    /** Which ticketing library this shop is (1 needs prepare() before a tariff link, 3 sells the tariff's own links). */
    fun getVendor(): Int

    /** Readies the shop before a tariff link is resolved for it. */
    fun prepare()

    /** Opens the shop on the tariff link's content. */
    fun openShop(activity: Activity, content: String?)

    fun showTickets()

    fun openLink(link: String)
}
