/*
 * Serializable envelope that pairs one service request with its method, plus optional search
 * options, a context string and an id; the alias gives it a second name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequestFrame")
class HCIServiceRequestFrame @JvmOverloads constructor(
    var req: HciServiceRequest,
    val meth: HciServiceMethod,
    var cfg: SearchOptions? = null,
    val ctx: String? = null,
    var id: String? = null
) {
    companion object
}

typealias SearchRequestWrapper = HCIServiceRequestFrame
