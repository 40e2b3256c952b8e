/*
 * Sets values on a CoroutineLiveData from a coroutine, calling clearSource before each assignment.
 */
package ellazo

import androidx.lifecycle.LiveDataScope
import android.annotation.SuppressLint
import androidx.lifecycle.CoroutineLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class LiveDataEmitter<T>(private val target: CoroutineLiveData<T>, context: CoroutineContext) : LiveDataScope<T> {
    /**
     * Adding Dispatchers.Main.immediate replaces any dispatcher in context, so the value is set on
     * the main thread, with no redispatch when already there.
     */
    private val ctx = context + Dispatchers.Main.immediate

    @SuppressLint("NullSafeMutableLiveData")
    override suspend fun emit(value: T) {
        withContext(ctx) {
            target.clearSource()
            target.value = value
        }
    }
}
