/*
 * Gives collection serializers their size and iteration straight from the collection's own size
 * and iterator.
 */
package ellazo

import kotlinx.serialization.KSerializer

abstract class CollectionSerializer<E, C : Collection<E>, B>(
    element: KSerializer<E>
) : CollectionLikeSerializer<E, C, B>(element) {
    override fun C.collectionSize(): Int = size
    override fun C.collectionIterator(): Iterator<E> = iterator()
}
