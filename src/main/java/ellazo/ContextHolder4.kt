/*
 * Wraps one Android Context, given at construction, in a read-only property.
 */
package ellazo

import android.content.Context

class ContextHolder4(context: Context) {
    val context: Context = context
}
