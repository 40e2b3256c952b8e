/*
 * Wraps the given Android Context in a new ContextComponent on every call.
 */
package ellazo

import android.content.Context

internal fun createContextComponent(
    context: Context
): ContextComponent =
    ContextComponent(context)
