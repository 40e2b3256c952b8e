/*
 * A predicate that is true only for IN_USE states whose flag is false or null.
 */
package ellazo

object InUseFilter : (UsageState, Boolean?) -> Boolean
{
    override fun invoke(state: UsageState, flag: Boolean?): Boolean =
        state == UsageState.IN_USE && flag != true
}
