package ellazo

import de.talnolor.data.ProductFilter
import de.talnolor.data.ProductFilterOption

object ProductFilterOptionFinder {
    /**
     * Returns the filter's first option whose product classes meet the class mask, or null when none does.
     */
    @JvmStatic
    fun findByClassMask(filter: ProductFilter, mask: Int): ProductFilterOption? =
        filter.options.firstOrNull { it.valueAsInt() and mask != 0 }
}
