/*
 * Holds a serializable quick-selection group whose enabled state combines its own flag with its
 * items' flags, depending on buttonModifiesSettings.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.Serializable

@Serializable
data class QuickSelectionGroup(
    val imageKey: String? = null,
    val nameKey: String? = null,
    val talkbackKey: String? = null,
    val quickSelectionItem: List<QuickSelectionItem> = emptyList(),
    val enabled: Boolean = false,
    val shortcut: Boolean = false,
    val buttonModifiesSettings: Boolean = true,
    val showOnlyInQuickFilter: Boolean = false,
    val isOnlineProductsContainer: Boolean = false,
) {

    /**
     * True for an empty item list.
     */
    val allItemsEnabled get() = quickSelectionItem.foldRight(true) { i, acc -> i.isEnabled && acc }

    /**
     * Without buttonModifiesSettings, only the group flag counts.
     */
    val isGroupEnabled get() = enabled && ((buttonModifiesSettings && allItemsEnabled) || !buttonModifiesSettings)

    /**
     * With buttonModifiesSettings, the group flag is ignored and only the item's own flag decides.
     */
    fun isItemEnabled(item: QuickSelectionItem?) =
        item != null && ((buttonModifiesSettings && item.isEnabled) || (!buttonModifiesSettings && enabled && item.isEnabled))

    /**
     * Matches the first item whose layerRef id equals the string; no match gives false.
     */
    fun isItemEnabled(item: String) =
        isItemEnabled(quickSelectionItem.firstOrNull { it.layerRef?.id == item })

    /**
     * Returns a new instance and leaves this one unchanged.
     */
    fun setEnabled(enabled: Boolean) = copy(enabled = enabled)
}
