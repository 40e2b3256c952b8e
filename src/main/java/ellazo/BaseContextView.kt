/*
 * Open subclass of ContextView that passes its context straight through unchanged.
 */
package ellazo

import android.content.Context

open class BaseContextView(context: Context) : ContextView(context)
