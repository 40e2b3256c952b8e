package ellazo

import de.talnolor.data.Timestamp
import java.util.Vector

/**
 * The push events that one subscription request's answer holds, per subscription id (a push id):
 * what PushSync and the push and RSS stores read events from ([TripSearchResults] over an HCI
 * response).
 */
interface ResultSource {
    /** When the server received event [itemIndex] of subscription [subscriptionItem]. */
    fun getPlace(itemIndex: Int, subscriptionItem: String): Timestamp

    /** Returns the date event [itemIndex] of subscription [itemName] is about. */
    fun getPlaceByLocation(itemIndex: Int, itemName: String): Timestamp

    /** Returns the ids of the subscriptions the answer lists. */
    fun getFilterNames(): Vector<String>

    /** How many events subscription [itemName] has. */
    fun countItems(itemName: String): Int

    /** Returns the message of event [itemIndex] of subscription [itemName]. */
    fun getItemLabel(itemIndex: Int, itemName: String): String

    /** Returns the key of subscription [itemName], null when the answer does not hold it. */
    fun getKeyByName(itemName: String): String?
}
