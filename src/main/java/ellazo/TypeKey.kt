package ellazo

/**
 * Key for context elements of type [E] whose base key is for elements of type [B].
 * [safeCast] casts an element to [E], or returns null if it has another type.
 */
abstract class TypeKey<B : CoroutineContext2.Element, E : B>(
	baseKey: CoroutineContext2.Key<B>,
	val safeCast: (element: CoroutineContext2.Element) -> E?
) : CoroutineContext2.Key<E> {
	/**
	 * Nested keys resolve to the outermost non-TypeKey base key, so every level shares one top
	 * key.
	 */
	val topKey: CoroutineContext2.Key<*> = if (baseKey is TypeKey<*, *>) baseKey.topKey else baseKey
}
