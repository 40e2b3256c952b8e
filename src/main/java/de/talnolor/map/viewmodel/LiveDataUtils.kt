/*
 * Posts plain values and event-wrapped values to MutableLiveData by wrapping each update in a
 * runnable handed to runOnUiThread, instead of setting the value directly.
 */
@file:JvmName("LiveDataUtils")

package de.talnolor.map.viewmodel

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.livedata.Event
import ellazo.PostEventRunnable
import ellazo.PostValueRunnable

fun <T> postValue(liveData: MutableLiveData<T>, value: T?) {
    runOnUiThread(PostValueRunnable(liveData, value))
}

/**
 * Fires a payload-free event by posting Unit.
 */
fun triggerEvent(liveData: MutableLiveData<Event<Unit>>) {
    postEvent(liveData, Unit)
}

fun <T> postEvent(liveData: MutableLiveData<Event<T>>, value: T) {
    runOnUiThread(PostEventRunnable(liveData, value))
}
