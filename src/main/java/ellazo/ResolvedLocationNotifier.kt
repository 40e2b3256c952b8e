/*
 * When run, passes the resolved location and the resolver's message id to its callback, unless the
 * resolver was cancelled.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.utils.CurrentPositionResolver

class ResolvedLocationNotifier(private val resolver: CurrentPositionResolver, private val location: Location) : Runnable {
   override fun run() {
      if (!this.resolver.cancelled) {
         this.resolver.callback.onLocationSelected(this.resolver.messageId, this.location);
      }
   }
}
