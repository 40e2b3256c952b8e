/*
 * Holds a tooltip's key, priority, optional target tag and one of two types.
 */
package de.talnolor.data.request.options.ui

data class OptionsTooltip(
    val key: String,
    val tooltipType: TooltipType,
    val priority: Int,
    val targetTag: String?
) {
    enum class TooltipType {
        TARGETED,
        SCREEN
    }
}
