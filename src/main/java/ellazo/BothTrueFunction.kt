/*
 * Returns true only when both arguments are Boolean true, so a null argument counts as false.
 */
package ellazo

object BothTrueFunction : Function2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? {
        val first = a as Boolean?
        val second = b as Boolean?
        return first == true && second == true
    }
}
