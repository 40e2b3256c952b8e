/*
 * Holds a Context, exposed to Java as a plain public field.
 */
package ellazo

import android.content.Context

class ContextHolder3(@JvmField val context: Context)
