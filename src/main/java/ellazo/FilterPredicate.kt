/*
 * Returns true only when UsageStates.test accepts the state and the flag is false or null.
 */
package ellazo

object FilterPredicate :
    Function2<UsageState, Boolean?, Boolean> {
    override fun invoke(nt: UsageState, b: Boolean?): Boolean {
        if (UsageStates.test(nt)) {
            if (b != true) {
                return true;
            }
            return false;
        }
        return false;
    }
}
