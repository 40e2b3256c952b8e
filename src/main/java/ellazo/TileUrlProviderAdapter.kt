/*
 * Adapts one stored function to three interfaces by casting it on each call; onResult always
 * passes false as the second argument.
 */
package ellazo

import de.talnolor.maps.TileUrlProvider
import kotlin.Unit

class TileUrlProviderAdapter(private val function: Any)
    : TileUrlProviderConsumer, TileUrlProviderCallback, Consumer2 {
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        return (function as (TileUrlProvider?) -> Unit)(o as TileUrlProvider?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(o: Any?) {
        (function as (Any?, Boolean) -> Unit)(o, false)
    }
}
