/*
 * Holds a filter id with its options and prints them like "size: ['Small': s, 'Large': l]".
 */
package de.talnolor.data

import de.talnolor.proguard.Keep

@Keep
data class ProductFilter(val id: String, val options: List<ProductFilterOption>) {
    override fun toString(): String {
        return "$id: [${options.joinToString(transform = ProductFilterOption::toString)}]"
    }
}
