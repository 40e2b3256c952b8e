/*
 * Runs either a fetch of reachability layer settings over HTTP, applied to a controller, or the
 * binding of a ticket list to its adapter. surface and data are cast to the types of the chosen
 * branch, so a mismatch throws ClassCastException. The reachability branch blocks on the request
 * and hands view work to the main thread.
 */
package ellazo

import android.os.Handler
import android.os.Looper
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.utils.runOnUiThread
import org.json.JSONObject
import java.io.Serializable
import java.nio.charset.StandardCharsets

/**
 * Runs one of two tasks, chosen by [impl]: 0 loads the reachability layer info, any other value fills the ticket list.
 */
class DeferredUiTask(
    private val impl: Int,
    private val surface: Any,
    private val data: Serializable
) : Runnable {

    override fun run() {
        when (impl) {
            0 -> {
                val controller = surface as ReachabilityController
                val endpoint = data as String
                val viewModel = controller.viewModel
                // Loading is shown before the request and cleared in finally, whatever happens.
                viewModel.setLoading(true)
                try {
                    val url = UrlResolver.resolveUrl(controller.context, endpoint)
                    val bytes = HttpRequests.requestBytesBlocking(url, TalnolorDataTypes.HttpMethod.GET, null, null)
                    val json = JSONObject(String(bytes, StandardCharsets.UTF_8))
                    controller.layerName = json.optString("style", null)
                    controller.ldParam = json.optString("ld", null)
                    controller.parseBbox(json)
                    // A world bbox posts MainThreadTask 2 to the main looper. Otherwise a fresh
                    // tile provider replaces the layer, and the old one goes to
                    // ReachabilityLayerSwap on the UI thread.
                    if (controller.isWorldBbox) {
                        Handler(Looper.getMainLooper()).post(MainThreadTask(2, controller))
                    } else {
                        val oldLayer = controller.reachabilityLayer
                        controller.reachabilityLayer = ellazo.ReachabilityTileProvider()
                        runOnUiThread(ReachabilityLayerSwap(controller, oldLayer))
                    }
                    // This line is reached only if every step succeeded; any exception is dropped,
                    // leaving calculating unchanged.
                    controller.calculating = false
                } catch (ignored: java.lang.Exception) {
                } finally {
                    viewModel.setLoading(false)
                }
            }
            else -> {
                val fragment = surface as TicketListFragment
                val tickets = data as MutableList<TicketListFragment.TicketDefinition>
                // Clicks are wired only for a non-empty list, and long clicks only in mode 1.
                if (tickets.size > 0) {
                    fragment.ticketList.onItemClickListener = fragment.ItemClickListener()
                    if (fragment.mode == 1) {
                        fragment.ticketList.onItemLongClickListener = fragment.ItemLongClickListener()
                    }
                } else {
                    val resources = fragment.requireContext().resources
                    // An empty list gets one entry with id -1 holding the empty message for mode 0
                    // or for other modes, and gets no click listeners.
                    if (fragment.mode == 0) {
                        tickets.add(TicketListFragment.TicketDefinition(resources.getString(R.string.haf_ticket_topseller_empty), -1))
                    } else {
                        tickets.add(TicketListFragment.TicketDefinition(resources.getString(R.string.haf_ticket_favorites_empty), -1))
                    }
                }
                val adapter = TicketListFragment.TicketAdapter(fragment.context, tickets)
                fragment.ticketList.adapter = adapter
            }
        }
    }
}
