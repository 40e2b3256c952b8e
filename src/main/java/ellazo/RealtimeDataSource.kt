/*
 * Serializable model of a realtime data source under a fixed serial name, where every field is
 * optional and the type defaults to DEFAULT.
 */
package ellazo

import de.talnolor.hci.model.HCIRealtimeDataSourceType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRealtimeDataSource")
class RealtimeDataSource(
  val freeTextIdCount: Int? = null,
  val heartbeatTS: String? = null,
  val name: String? = null,
  val type: RealtimeDataSourceType = RealtimeDataSourceType.DEFAULT,
)

typealias RealtimeDataSourceType = HCIRealtimeDataSourceType
