/*
 * Wires the location menu's start, via and destination entries to listeners that share one dialog
 * holder and continuation. When showVia is false, the via entry is hidden and gets no listener, so
 * it cannot be tapped.
 */
package ellazo

import android.view.View
import de.talnolor.android.R
import kotlin.coroutines.Continuation
import kotlin.Unit

class LocationMenuBinder(val showVia: Boolean) : Function3<Continuation<*>, DialogHolder, View, Unit> {
  override fun invoke(continuation: Continuation<*>, dialogHolder: DialogHolder, view: View) {
    view.findViewById<View>(R.id.menu_take_location_as_start).setOnClickListener(TakeLocationAsStartListener(dialogHolder, continuation))
    val viaButton = view.findViewById<View>(R.id.menu_take_location_as_via)
    if (showVia) viaButton.setOnClickListener(DialogDismissListener(dialogHolder, continuation)) else viaButton.setVisibility(View.GONE)
    view.findViewById<View>(R.id.menu_take_location_as_destination).setOnClickListener(LocationMenuClickListener(1, dialogHolder, continuation))
  }
}
