/*
 * Builds a request URL from a template and the search params, then blocks on fetching locations
 * from it. Missing points, an empty template or a failed fetch all produce an empty list.
 */
package ellazo

import android.content.Context
import android.text.TextUtils
import de.talnolor.data.Location
import java.util.AbstractList
import kotlinx.coroutines.runBlocking
import java.util.LinkedList
import java.util.Vector

/**
 * Fetches a list from a URL template that is filled with the zoom level, the bounding box and the layer names.
 */
class WmsTileProvider(private val urlTemplate: String) : AlternativeLocationProvider {

  override fun createList(context: Context, params: ConnectionSearchParams): AbstractList<*> {
    if (params.fromPoint == null || params.toPoint == null) {
      return LinkedList<Location>()
    }

    if (!TextUtils.isEmpty(urlTemplate)) {
      // The params' lastIndex fills $(z); the from point gives the box minimum and the to point
      // the maximum, as E6 integer coordinates.
      val zoom = params.lastIndex
      var url = urlTemplate.replace("\$(z)", "$zoom")

      url = url.replace("\$(bbox_minx)", "${params.fromPoint.longitudeE6}")
        .replace("\$(bbox_miny)", "${params.fromPoint.latitudeE6}")
        .replace("\$(bbox_maxx)", "${params.toPoint.longitudeE6}")
        .replace("\$(bbox_maxy)", "${params.toPoint.latitudeE6}")

      url = UrlResolver.resolveUrl(context, url)

      if (containsPlaceholder(url, "layer")) {
        val sb = StringBuilder()
        // Names are joined with '+', so A and B give "A+B" and no names give an empty string.
        var delim: String? = ""
        val nameIter = params.filterNames?.iterator()
        while (nameIter != null && nameIter.hasNext()) {
          sb.append(delim)
          delim = "+"
          sb.append(nameIter.next())
        }
        url = replacePlaceholder(url, "layer", sb.toString())
      }

      return try {
        runBlocking { LocationsFetchCoroutine(context, url).fetchLocations() } as Vector<Location>?
      } catch (ex: Exception) {
        // The interrupt flag is restored before falling back to an empty list.
        if (ex is InterruptedException) {
          Thread.currentThread().interrupt()
        }
        null
      } ?: LinkedList<Location>()
    }

    return LinkedList<Location>()
  }
}
