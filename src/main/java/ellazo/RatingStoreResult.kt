/*
 * The RatingStore service result, serialized under its SerialName with only HciResultBase's
 * fields.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_RatingStore")
class RatingStoreResult : HciResultBase()
