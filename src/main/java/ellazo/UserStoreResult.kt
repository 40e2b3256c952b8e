/*
 * Holds a serializable user-store result: the user, plus technical messages read from the key
 * techMsgL, which is an empty list when the key is absent.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_UserStore")
class UserStoreResult(
    val user: User,                                             // Der Benutzer
    @SerialName("techMsgL")
    val techMessages: List<String> = emptyList()
) : HciResultBase()
