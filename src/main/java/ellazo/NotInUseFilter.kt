/*
 * Tests a usage state together with an optional availability flag.
 */
package ellazo

import kotlin.jvm.internal.Lambda

object NotInUseFilter : Lambda<Boolean>(2), (UsageState, Boolean?) -> Boolean {

    /**
     * True only for `IN_USE` when `available` is false or null.
     */
    override fun invoke(useState: UsageState, available: Boolean?): Boolean {
        return useState == UsageState.IN_USE && available != true
    }
}
