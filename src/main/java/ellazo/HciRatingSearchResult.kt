/*
 * A serializable rating-search result whose lists default to empty and whose common data defaults
 * to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_RatingSearch")
class HCIServiceResult_RatingSearch(
 val common: CommonData? = null,
 val ratingL: List<HciRating> = emptyList(),
 val techMsgL: List<String> = emptyList(),
 val userL: List<User> = emptyList()
) : HciResultBase()
