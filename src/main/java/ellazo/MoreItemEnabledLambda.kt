/*
 * Callback that enables a more-screen item only when the received list is non-empty, and asks the
 * fragment to rebuild its groups when that state changes.
 */
package ellazo

import de.talnolor.data.more.MoreScreenItem
import kotlin.jvm.internal.Lambda
import kotlin.Unit

class MoreItemEnabledLambda(private val item: MoreScreenItem, private val host: MoreScreenFragment) : Lambda<Unit>(1), Function1<List<*>, Unit> {
   override operator fun invoke(it: List<*>) {
      val enabled = item.enabled
      val collection = it as Collection<*>
      // Groups are rebuilt only when the state actually changes. For example, an enabled item that
      // gets an empty list becomes disabled, but a second empty list does nothing.
      if (enabled != !collection.isEmpty()) {
         item.enabled = !collection.isEmpty()
         val defaultIndex = MoreScreenFragment.DEFAULT_INDEX
         host.updateGroups()
      }
   }
}
