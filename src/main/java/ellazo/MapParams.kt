/*
 * Pairs a map mode with a flag named alternative, compared by value.
 */
package ellazo

import de.talnolor.maps.pojo.MapMode

data class MapParams(
    val mode: MapMode,
    val alternative: Boolean,
)
