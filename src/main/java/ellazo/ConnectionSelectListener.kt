package ellazo

import kotlin.Unit

class ConnectionSelectListener(
    private val owner: CombinedRequestResultScreen
) : (MapDataHolder?) -> Unit {
    /**
     * Does nothing for a null item or null key; a non-Connection value throws a cast exception.
     */
    override fun invoke(item: MapDataHolder?) {
        val mapDataKey = item?.key
        mapDataKey
            ?.let { it.value as Connection }
            ?.let { owner.onConnectionSelected(it) }
    }

}
