package ellazo

/**
 * Context made of [Element]s, each stored under its [Key].
 */
interface CoroutineContext2 {

    /**
     * Returns null when no element is stored under key.
     */
    operator fun <E: Element> get(key: Key<E>): E?
    fun <R> fold(initial: R, operation: (R, Element) -> R): R
    operator fun plus(context: CoroutineContext2) : CoroutineContext2

    /**
     * Returns this context without the element stored under [key].
     */
    fun minusKey(key: Key<*>) : CoroutineContext2

    /**
     * Key under which an [Element] is stored in a context.
     */
    interface Key<E: Element>

    /**
     * An element of the context; an element is a context by itself.
     */
    interface Element : CoroutineContext2 {

        /**
         * This [Element]'s [key][Key].
         */
        val key: Key<*>

        /**
         * Implementations for a single Element, which matches exactly one key: its own.
         */
        object ElementDefaults {
            /**
             * Returns the element if its [key][Element.key] is equal to the given key, `null` otherwise.
             */
            @Suppress("UNCHECKED_CAST")
            fun <E : Element> get(element: Element, key: Key<E>): E? =
                if (element.key == key) element as E
                else null

            /**
             * Returns the element if the `key` is different, [EmptyContext] otherwise.
             */
            fun minusKey(element: Element, key: Key<*>): CoroutineContext2 =
                if (element.key == key) EmptyContext
                else element
        }
    }

    object ContextDefaults {
        /**
         * Adding EmptyContext returns current itself, with no fold.
         */
        fun plus(current: CoroutineContext2, context: CoroutineContext2): CoroutineContext2 =
            if (context === EmptyContext) current
            else context.fold(current) {
                    acc, element ->
                val removed = acc.minusKey(element.key)
                // When removing the key empties the accumulator, the element alone is the result.
                if (removed === EmptyContext) element
                else {
                    // make sure the interceptor is always last in the context
                    val interceptor = removed[qa0.a]
                    // Without an interceptor, the element is simply combined with what remains.
                    if (interceptor == null) uw(
                        element,
                        removed
                    ) else {
                        // The interceptor is taken out and put back around the rest, so adding
                        // more elements never buries it.
                        val left = removed.minusKey(qa0.a)
                        if (left === EmptyContext) uw(
                            interceptor,
                            element
                        ) else uw(
                            interceptor,
                            uw(
                                element,
                                left
                            )
                        )
                    }
                }
            }
    }
}
