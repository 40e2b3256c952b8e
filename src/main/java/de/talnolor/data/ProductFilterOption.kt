/*
 * One selectable filter option with its title, optional icon, selection state and optional count
 * bounds.
 */
package de.talnolor.data

import de.talnolor.proguard.Keep

@Keep
data class ProductFilterOption(
    val value: String,
    val title: String,
    val icon: StyledProductIcon?,
    val selected: Boolean,
    val minCount: Int?,
    val maxCount: Int?
) {
    /**
     * Parses value as an Int, and any non-numeric text such as "abc" gives 0.
     */
    fun valueAsInt() =
        try {
            value.toInt()
        } catch (ex: NumberFormatException) {
            0
        }

    override fun toString() = "'$title': $value"
}
