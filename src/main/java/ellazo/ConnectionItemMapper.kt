/*
 * Casts a list item to ConnectionItem, or returns null for any other item type, through a shared
 * INSTANCE.
 */
package ellazo

import kotlin.jvm.internal.Lambda

class ConnectionItemMapper : Lambda<ConnectionItem?>(1), (ItemList.Item) -> ConnectionItem? {
    override fun invoke(p1: ItemList.Item): ConnectionItem? = p1 as? ConnectionItem

    companion object {
        @JvmField
        val INSTANCE = ConnectionItemMapper()
    }
}
