package ellazo

import android.content.Intent
import androidx.activity.ComponentActivity
import java.io.Serializable

/**
 * Base for typed helpers that start an activity for a result, with the input type [I] and the
 * output type [O].
 */
abstract class ActivityContract<I : Any?, O : Any?> {

    /**
     * Wraps a result value that is available without starting an activity.
     */
    class Payload<T>(value: Serializable?) {
        /**
         * The cast is unchecked, so a value of the wrong type is only caught where it is later
         * read as T.
         */
        @JvmField
        val value = value as T
    }

    /**
     * Creates the intent that starts the activity for [input].
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent?

    /**
     * Converts the [resultCode] and the result [intent] of the started activity to the output
     * type [O].
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returns a result for [input] that is available without starting an activity, or null.
     * Returns null by default.
     */
    open fun getSynchronousResult(context: ComponentActivity, input: I): Payload<O>? = null

}
