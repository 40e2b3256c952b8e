package ellazo

import kotlin.coroutines.CoroutineContext

/**
 * Context element that serves as its own key.
 */
object EmptyContextElement : CoroutineContext.Element, CoroutineContext.Key<EmptyContextElement> {
    /**
     * Returning itself as key makes a lookup by EmptyContextElement find this same object.
     */
    override val key: CoroutineContext.Key<*>
        get() = this
}
