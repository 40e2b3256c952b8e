package ellazo

import android.content.Context
import de.talnolor.data.Location

/**
 * The map flyout's first content factory (MapScreen.createMapItemFactories): it gives no content and no label for any
 * location, so the next factories decide.
 */
class OfflinePathItem(@Suppress("UNUSED_PARAMETER") context: Context) : MapItemFactory {

    override fun createContentView(location: Location): MapItem? = null

    override fun formatName(location: Location): String? = null
}
