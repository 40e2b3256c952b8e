/*
 * Holds the latest value of a tracked condition and tells registered listeners on the callback
 * executor when it changes. Subclasses supply readState, startTracking and stopTracking; removing
 * the last listener stops tracking, and lock guards both listeners and currentState.
 */
package ellazo

import androidx.arch.core.executor.TaskExecutor
import android.content.Context

abstract class ConstraintTracker<T>(context: Context, taskExecutor: WorkTaskExecutor) {

    val taskExecutor: TaskExecutor = taskExecutor

    val appContext: Context = context.applicationContext
    val lock: Any = Any()
    val listeners: LinkedHashSet<ValueConsumer<T?>> = LinkedHashSet()

    var currentState: T? = null

    fun removeListener(listener: ConstraintController<T?>) {
        synchronized(lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking()
            }
        }
    }

    abstract fun readState(): T?

    abstract fun startTracking()

    abstract fun stopTracking()

    fun setValue(newValue: T) {
        synchronized(lock) {
            if (currentState == null || currentState != newValue) {
                currentState = newValue
                // The snapshot is taken under lock, so the callbacks run over a fixed list even if
                // listeners change later.
                val listenersCopy = listeners.toList()
                (taskExecutor as WorkTaskExecutor).callbackExecutor.execute {
                    listenersCopy.forEach { it.onValueChanged(currentState) }
                }
            }
        }
    }
}
