/*
 * A predicate that is true only when left is exactly true and right is false or null: (true, null)
 * gives true, (null, false) gives false.
 */
package ellazo

object IsTrueAndNotTrue : (Boolean?, Boolean?) -> Boolean {
    override fun invoke(left: Boolean?, right: Boolean?) = left == true && right != true
}
