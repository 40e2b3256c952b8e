/*
 * Turns one SharedPreferences value into a cold flow that emits a read right away and then a fresh
 * read each time its suspended wait is resumed, until collection stops. The waiting continuation
 * is handed to the listener through a shared mutable reference.
 */
package de.talnolor.utils.flow

import android.content.SharedPreferences
import ellazo.PreferenceChangeListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

fun <T> SharedPreferences.sharedPreferencesFlow(preferenceKey: String, readPreference: (SharedPreferences) -> T) = flow {
    val emitter = Ref.ObjectRef<Continuation<SharedPreferences?>?>()
    val changeListener = PreferenceChangeListener(preferenceKey, emitter)
    try {
        this@sharedPreferencesFlow.registerOnSharedPreferenceChangeListener(changeListener)
        emit(readPreference(this@sharedPreferencesFlow))
        while (true) {
            // Suspends until the listener resumes the stored continuation with the changed preferences
            emit(
                withContext(Dispatchers.Default)
                {
                    // A null resume value falls back to the receiver, so readPreference always
                    // gets a SharedPreferences.
                    readPreference(
                        suspendCancellableCoroutine<SharedPreferences?> {
                            // Each pass overwrites the stored continuation with the one now
                            // waiting.
                            emitter.element = it
                        } ?: this@sharedPreferencesFlow)
                }
            )
        }
    } finally {
        // Runs on cancellation too, so the listener never stays registered after collection ends.
        this@sharedPreferencesFlow.unregisterOnSharedPreferenceChangeListener(changeListener)
    }
}
