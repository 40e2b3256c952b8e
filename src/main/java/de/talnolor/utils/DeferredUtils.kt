package de.talnolor.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * Hands the value of [deferred] to [callback] once it is there; nothing is handed on after
 * [lifecycleOwner] is destroyed.
 */
fun <T> awaitDeferred(deferred: Deferred<T>, callback: (T) -> Unit, lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycleScope.launch {
        callback(deferred.await())
    }
}

/**
 * [awaitDeferred] called on the deferred value itself.
 */
@JvmName("awaitDeferredOn")
fun <T> Deferred<T>.awaitDeferred(callback: (T) -> Unit, lifecycleOwner: LifecycleOwner) =
    awaitDeferred(this, callback, lifecycleOwner)
