/*
 * Implementers receive content of type T through their one method, bind.
 */
package de.talnolor.utils

interface Bindable<T> {
    fun bind(content: T)
}
