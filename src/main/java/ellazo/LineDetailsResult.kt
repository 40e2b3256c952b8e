/*
 * Serializable line-details result with optional common data and line, plus technical messages
 * that default to empty.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineDetails")
class LineDetailsResult(
  val common: CommonData? = null,
  val line: HciLine? = null,
  val techMsgL: List<String> = emptyList(),
) : HciResultBase()
