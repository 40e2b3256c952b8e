/*
 * An open ScreenBase subclass that forwards its Context to the superclass and adds no members.
 */
package ellazo

import android.content.Context

open class ContextAwareScreen constructor(context: Context) : ScreenBase(context) {
}
