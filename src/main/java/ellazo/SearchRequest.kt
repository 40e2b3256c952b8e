package ellazo

/**
 * A location search around a point, as the home screen's nearby modules send it: the location
 * search parameters with the search's quality and its radius, [maxDistance].
 */
class SearchRequest : LocationRequestParams() {
    @JvmField
    var quality: Int = 0

    var maxDistance: Int
        get() = radius
        set(value) {
            radius = value
        }
}
