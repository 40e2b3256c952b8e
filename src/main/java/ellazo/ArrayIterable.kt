/*
 * Adapts an array to SequenceSource, iterating its elements in array order.
 */
package ellazo

class ArrayIterable(val elements: Array<Any>) :
    SequenceSource<Any> {
    override fun iterator(): Iterator<Any> {
        return elements.iterator()
    }
}
