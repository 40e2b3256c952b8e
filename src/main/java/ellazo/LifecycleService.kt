/*
 * Makes a Service a LifecycleOwner: the service callbacks pass Lifecycle events to
 * lifecycleRegistry before calling super, and lifecycle is read from it.
 */
package ellazo

import androidx.lifecycle.LifecycleOwner

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle

open class LifecycleService : Service(), LifecycleOwner {
    val lifecycleRegistry = androidx.lifecycle.u(this)

    final override val lifecycle: Lifecycle get() = lifecycleRegistry.a

    /**
     * Final, and returns null so the service cannot be bound, yet binding still sends ON_START.
     */
    final override fun onBind(intent: Intent): IBinder? {
        lifecycleRegistry.a(Lifecycle.Event.ON_START)
        return null
    }

    override fun onCreate() {
        lifecycleRegistry.a(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    override fun onDestroy() {
        with(lifecycleRegistry) {
            // ON_STOP is sent before ON_DESTROY.
            a(Lifecycle.Event.ON_STOP)
            a(Lifecycle.Event.ON_DESTROY)
        }
        super.onDestroy()
    }

    final override fun onStart(intent: Intent?, startId: Int) {
        lifecycleRegistry.a(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Service's default implementation calls onStart, so started services also send ON_START.
        return super.onStartCommand(intent, flags, startId)
    }
}
