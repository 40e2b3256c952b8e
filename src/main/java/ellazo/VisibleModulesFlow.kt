/*
 * Emits only the modules whose state is VISIBLE, in source order. The list is recomputed from the
 * source StateFlow's current list and again on each emission.
 */
package ellazo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class VisibleModulesFlow(
  private val source: StateFlow<List<HomeModuleItem>>
) : Flow<List<HomeModule>> {

  override suspend fun collect(collector: FlowCollector<List<HomeModule>>) {
    source.collect(object : FlowCollector<List<HomeModuleItem>> {
      override suspend fun emit(value: List<HomeModuleItem>) {
        collector.emit(value.filter { it.state == HomeModule.State.VISIBLE }.map { it.module })
      }
    })
  }

}
