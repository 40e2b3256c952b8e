@file:JvmName("LiveDataUtils")

package de.talnolor.map.viewmodel

import de.talnolor.utils.AppUtils
import de.talnolor.utils.livedata.Event
import ellazo.MutableLiveData
import ellazo.PostEventRunnable
import ellazo.PostValueRunnable

/**
 * Hands the value to the UI thread, so it can be called from any thread.
 */
fun <T> postValue(liveData: MutableLiveData<T>, value: T) {
    AppUtils.runOnUiThread(PostValueRunnable(liveData, value))
}

fun triggerEvent(liveData: MutableLiveData<Event<Unit>>) {
    postEvent(liveData, Unit)
}

/**
 * Wraps the value in an event on the UI thread.
 */
fun <T> postEvent(liveData: MutableLiveData<Event<T>>, value: T) {
    AppUtils.runOnUiThread(PostEventRunnable(liveData, value))
}
