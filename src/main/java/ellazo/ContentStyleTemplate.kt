/*
 * Pairs an identifier with a list of map marker style configurations.
 */
package ellazo

data class ContentStyleTemplate(
    val id: String,
    val markerConfig: List<MapMarkerStyleConfig>
)
