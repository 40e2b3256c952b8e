/*
 * When run, writes the held value with setValue, which LiveData allows only on the main thread.
 */
package ellazo

import androidx.lifecycle.MutableLiveData

class PostValueRunnable<T>(private val target: MutableLiveData<T>, private val value: T?) : Runnable {
    override fun run() = target.setValue(value)
}
