/*
 * Serializable feedback search result carrying feedback entries, technical messages and users,
 * each defaulting to an empty list.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_FeedbackSearch")
class FeedbackSearchResult(
  val feedbackL: List<HciFeedback> = emptyList(),
  val techMsgL: List<String> = emptyList(),
  val userL: List<User> = emptyList(),
) : HciResultBase()
