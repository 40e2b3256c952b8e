/*
 * Orders entitlements by ascending validFrom, so the entitlement that starts earliest comes first.
 */
package ellazo

import de.talnolor.data.ticketing.EntitlementMeta

internal class ValidFromComparator : Comparator<EntitlementMeta> {
    override fun compare(a: EntitlementMeta, b: EntitlementMeta) = compareValues(a.validFrom, b.validFrom)
}
