/*
 * Starts a search on the given connection source with the stored request parameters.
 */
package ellazo

import kotlin.Unit

class SelectedGroupsAction(private val routePoint: RequestParams2) : (ConnectionSource) -> Unit {
    override fun invoke(selection: ConnectionSource) {
        selection.search(routePoint)
    }
}
