/*
 * Swaps the arguments to order entitlements by descending validFrom, so the latest start comes
 * first.
 */
package ellazo

import de.talnolor.data.ticketing.EntitlementMeta

internal class ValidFromDescComparator :
    Comparator<EntitlementMeta> {
    override fun compare(a: EntitlementMeta, b: EntitlementMeta) = compareValues(b.validFrom, a.validFrom)
}
