/*
 * Supplies a new iterator over the wrapped array on every invocation.
 */
package ellazo

class ArrayIteratorLambda(private val array: Array<Any?>): Function0<Iterator<Any?>> {

    override fun invoke(): Iterator<Any?> {
        return array.iterator()
    }
}
