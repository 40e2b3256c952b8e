package ellazo

import androidx.activity.contextaware.ContextAware
import androidx.activity.contextaware.OnContextAvailableListener
import android.content.Context

/**
 * Lets a plain Context be passed wherever a ContextAware is expected.
 */
class ContextHolder(val context: Context) : ContextAware {

    override fun peekAvailableContext(): Context = context

    /**
     * The context is available from the start, so the listener is called at once and not kept.
     */
    override fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        listener.onContextAvailable(context)
    }

    override fun removeOnContextAvailableListener(listener: OnContextAvailableListener) {
    }
}
