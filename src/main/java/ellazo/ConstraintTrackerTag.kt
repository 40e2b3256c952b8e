package ellazo

import androidx.work.Logger

internal object ConstraintTrackerTag {

    const val FLAGS = 0

    /**
     * Logger.tagWithPrefix is called only for its effect when the object loads; FLAGS is a
     * compile-time constant, so reading it is inlined and does not trigger this block.
     */
    init {
        // The log tag is built on class load; its value is not kept.
        Logger.tagWithPrefix("ConstraintTracker")
    }
}
