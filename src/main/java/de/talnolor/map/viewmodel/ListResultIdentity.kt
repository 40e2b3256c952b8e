/*
 * Identity mapping for lists: it returns the very instance it was given, without copying.
 */
package de.talnolor.map.viewmodel

internal object ListResultIdentity : Function1<List<*>, List<*>> {
    override fun invoke(p1: List<*>): List<*> = p1
}
