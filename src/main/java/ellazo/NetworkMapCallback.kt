/*
 * Handles a line click in the network list by opening a NetworkMapFragment for the clicked map.
 * The map is wrapped in a JsonParcel with its serializer and passed as the EXTRA_NETWORK_MAP
 * argument through the host's navigation.
 */
package ellazo

import android.os.Bundle
import de.talnolor.utils.JsonParcel

class NetworkMapCallback(val host: NetworkOverviewFragment): NetworkListAdapter.OnLineClickListener{
    override fun onLineClicked(map: NetworkMap) {
        val fragment = NetworkMapFragment().also {
            it.arguments = Bundle().also {
                it.putParcelable("EXTRA_NETWORK_MAP",JsonParcel(JsonParcel.Payload.FromSerializableX(map, NetworkMap.serializer())))
            }
        }
        host.provideTalnolorViewNavigation().enqueueFragment(null) { fragment }
    }
}
