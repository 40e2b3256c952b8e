/*
 * Runs the location search updater on every Boolean change, ignoring the value, null included.
 */
package de.talnolor.map.viewmodel

internal class MapRefreshCallbackInvoker(private val callback: LocationSearchUpdater) : Function1<Boolean?, Unit> {

    override fun invoke(p1: Boolean?) {
        callback()
    }

}
