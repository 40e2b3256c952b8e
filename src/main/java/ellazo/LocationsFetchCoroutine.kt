/*
 * Requests locations for a query and maps the result into a vector, returning null when the
 * request yields nothing.
 */
package ellazo

import android.content.Context
import java.util.Vector

class LocationsFetchCoroutine(val context: Context, val query: String) {
  suspend fun fetchLocations(): Vector<*>? {
    val adjunct = UrlLocationRequestService(context).requestLocations(query)
    return if (adjunct != null) LocationMapper().collectLocations(adjunct, true) else null
  }
}
