/*
 * Returns a new, empty mutable ArrayList each time it is invoked.
 */
package ellazo

object ArrayListFactory : Function0<ArrayList<Any?>> {
    override fun invoke(): ArrayList<Any?> {
        return ArrayList()
    }
}
