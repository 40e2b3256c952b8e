/*
 * For each section from the connection, launches a separate coroutine in the given scope that
 * refreshes its GIS data.
 */
package ellazo

import android.content.Context
import de.talnolor.utils.sections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshGisCoroutine(
    private val context: Context,
    private val sections: Connection
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // invoke returns once the coroutines are launched, without waiting for any refresh.
        sections.sections().forEach { section ->
            scope.launch {
                section.gisData.refresh(context).apply {
                    // Failed refreshes are dropped, leaving the section's earlier data in place.
                    if (isSuccess) section.setGisData(getOrThrow())
                }
            }
        }
    }
}
