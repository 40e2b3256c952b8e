package de.talnolor.utils.livedata

/**
 * Wraps a value that each scope may take once, while peek reads it any number of times.
 */
class Event<T>(@JvmField val value: T) {
    @JvmField
    val scopes = HashSet<String>()

    @JvmOverloads
    fun consume(scope: String = ""): T? {
        // Returns null on a repeat call from the same scope.
        if (isConsumed(scope)) return null
        scopes.add(scope)
        return value
    }

    @JvmOverloads
    fun isConsumed(scope: String = "") = scopes.contains(scope)

    fun peek(): T = value
}
