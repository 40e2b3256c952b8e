/*
 * Adapts a callback that takes a TileUrlProvider to the untyped apply interface by casting the
 * argument.
 */
package ellazo

import de.talnolor.maps.TileUrlProvider
import kotlin.Unit

internal class TileUrlMapper(private val mapper: (TileUrlProvider) -> Unit) : TileUrlProviderCallback {
    override fun apply(value: Any): Any? {
        val provider = value as TileUrlProvider
        return mapper(provider)
    }
}
