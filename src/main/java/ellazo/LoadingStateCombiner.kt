/*
 * True only when the journey has a non-empty product id and either its stops are known or no load
 * runs.
 */
package ellazo

import de.talnolor.data.Journey
import kotlin.Function2

object LoadingStateCombiner : Function2<Journey?, Boolean?, Boolean>{
    override fun invoke(journey: Journey?, isLoading: Boolean?): Boolean =
        (journey?.allStops != null || isLoading != true) &&
                journey?.product?.id?.isNotEmpty() == true
}
