package de.talnolor.utils

/**
 * A view holder that shows one item of its list.
 */
interface Bindable<T> {
    fun bind(content: T)
}
