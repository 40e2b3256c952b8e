/*
 * Function object that returns the iterator of any Iterable passed in.
 */
package ellazo

public object IteratorLambda : (Iterable<*>) -> Iterator<*> {
    override fun invoke(it: Iterable<*>): Iterator<*> = it.iterator()
}
