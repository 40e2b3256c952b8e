/*
 * Wraps a flow of holder sets so that LastAddedConnectionCollector reduces each emitted set to its
 * last connection holder, or null.
 */
package ellazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastAddedConnectionFlow(private val upstream: Flow<Set<MapDataHolder>>) : Flow<MapDataHolder?>
{
  override suspend fun collect(collector: FlowCollector<MapDataHolder?>) {
    val collector = LastAddedConnectionCollector<Set<MapDataHolder>>(collector)
    upstream.collect(collector)
  }
}
