/*
 * A selectable location option with its kind, display title and ordering value.
 */
package ellazo

class LocationOption(val type: Type, val title: String, val order: Int) {
    enum class Type {
            CURRENT_POS, SEARCH_NEARBY, POI_NEARBY, SEARCH_MAP, CAMERA
    }
}
