package ellazo

import androidx.activity.contextaware.ContextAware
import android.content.Context

/**
 * Lets a plain Context be passed wherever a ContextAware is expected.
 */
class ContextHolder(val context: Context) : ContextAware
