/*
 * Base for ConstraintTrackers that follow broadcasts, registering one receiver with the subclass's
 * filter while tracking.
 */
package ellazo

import androidx.arch.core.executor.TaskExecutor
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

abstract class ReceiverLiveData<T>(context: Context, taskExecutor: TaskExecutor) :
    ConstraintTracker<T>(context, taskExecutor) {

    private val receiver = ConstraintReceiver(this)

    override fun startTracking() {
        TagFactory.getInstance().javaClass
        appContext.registerReceiver(receiver, createIntentFilter())
    }

    override fun stopTracking() {
        TagFactory.getInstance().javaClass
        // Android throws IllegalArgumentException here when the receiver is not registered, so
        // call this only after startTracking.
        appContext.unregisterReceiver(receiver)
    }

    abstract fun createIntentFilter(): IntentFilter

    abstract fun onReceive(intent: Intent)
}
