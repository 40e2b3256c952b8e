/*
 * Binds a newly delivered StationTableFacade to its result screen. It stores the facade, tracks
 * the screen view as departures or arrivals, and wires the facade's load state, results, header,
 * footer and offline hint to the view lifecycle. A search starts only when the facade holds no
 * results yet.
 */
package ellazo

import de.talnolor.tracking.Webbug
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.bindVisibleOrGoneOnNull
import de.talnolor.utils.livedata.observeEvent
import kotlin.Unit

class StationTableFacadeHandler(val receiver: StationTableResultScreen) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as StationTableFacade
        receiver.stationTableFacade = p1

        val isDeparture = p1.requestParams.isDepart

        val type = if (isDeparture)
            "departures"
        else
            "arrivals"

        Webbug.trackScreen(
            receiver.requireActivity(),
            "stationboard-overview", Webbug.KeyValue("type", type)
        )

        receiver.title = p1.title
        val loadState = p1.loadState
        // The same load state is later handed to the adapter, so the status observer and the list
        // footer read one source.
        loadState.observe(receiver.viewLifecycleOwner, FunctionObserver(StatusObserver(receiver)))
        p1.combinedResults.observe(
            receiver.viewLifecycleOwner,
            FunctionObserver(StationTableUpdater(receiver, p1))
        )

        receiver.offlineText?.let {
            it.bindText(receiver.viewLifecycleOwner, p1.header)
            it.bindVisibleOrGoneOnNull(receiver.viewLifecycleOwner, p1.header)
        }
        receiver.emptyText?.let {
            it.bindText(receiver.viewLifecycleOwner, p1.footer)
            it.bindVisibleOrGoneOnNull(receiver.viewLifecycleOwner, p1.footer)
        }

        p1.offlineHint.observeEvent(
            receiver.viewLifecycleOwner,
            observer = EventHandler(1, receiver)
        )

        receiver.adapter.setLoadState(loadState)

        // Null results mean nothing has been loaded for this facade yet, so a search starts in its
        // own searchMode. A facade that already holds results, for example after the view is
        // recreated, is only re-bound.
        if (p1.combinedResults.value == null) {
            p1.startSearch(p1.searchMode)
        }
        return Unit
    }
}
