/*
 * Immutable value describing one map mode: its preview image and whether it is selected.
 */
package ellazo

data class MapModeSelectModel(
    val id: String,
    val title: String,
    val previewImage: Int,
    val selected: Boolean
)
