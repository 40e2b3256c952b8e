/*
 * A shared View callback that ignores its argument and does nothing.
 */
package ellazo

import android.view.View
import kotlin.Unit

val NoOpViewHandler: Function1<View, Unit> = {}
