/*
 * On every LocationSearchState emission, calls LocationSearchController.updateState for the owner;
 * the state value itself is ignored.
 */
package ellazo

import kotlin.Unit

internal class StateObserverLambda(private val owner: LocationSearchController) : Function1<LocationSearchState, Unit> {
    override operator fun invoke(data: LocationSearchState) {
        LocationSearchController.updateState(owner)
    }
}
