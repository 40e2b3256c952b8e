package ellazo

import de.talnolor.data.Location
import de.talnolor.utils.CurrentPositionResolver

class ResolvedLocationNotifier(private val resolver: CurrentPositionResolver, private val location: Location) : Runnable {
   override fun run() {
      // The callback is skipped once the resolver has been canceled.
      if (!this.resolver.isCanceled) {
         this.resolver.listener.onLocationResolved(this.resolver.position, this.location);
      }
   }
}
