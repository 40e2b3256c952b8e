/*
 * Applies the fragment's line filter input to the request parameters: comma-split text becomes the
 * line list, empty text clears it to null, and a missing field or text changes nothing.
 */
package ellazo

import de.talnolor.utils.ByteArrayTools
import kotlin.Unit

class JourneyFilterUpdater(private val holder: LineFilterFragment) : Function1<RequestParams2, Unit> {

    override fun invoke(requestParams: RequestParams2) {
        holder.lineFilterInput?.text?.let {
            requestParams.setJourneyFilterLines(if (it.isNotEmpty()) {
                ByteArrayTools.toArray(it.toString(), ",")
            } else {
                null
            })
        }
    }

}
