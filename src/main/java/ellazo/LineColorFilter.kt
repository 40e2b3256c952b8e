/*
 * Yields the card's line background colour, or null when the view state is enabled with a count
 * above key.threshold (with threshold 3, count 4 gives null and count 3 gives the colour).
 */
package ellazo

import android.content.Context

class LineColorFilter(
    val key: Card,
    val context: Context
) : Function1<ViewState?, Int?> {
    override fun invoke(viewState: ViewState?): Int? {
        val styleMap = key.styleFor(context)
        val styleInfo = styleMap.lineBackgroundColor


        val shouldReturn = viewState?.enabled == true && viewState.count > key.threshold
        if (shouldReturn) {
            return null
        }

        return styleInfo
    }
}
