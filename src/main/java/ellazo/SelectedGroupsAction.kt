package ellazo

import kotlin.Unit

/**
 * Applies the route point to whichever group selection it receives.
 */
class SelectedGroupsAction(private val routePoint: RequestParams2) : (GroupSelection) -> Unit {
    override fun invoke(selection: GroupSelection) {
        selection.select(routePoint)
    }
}
