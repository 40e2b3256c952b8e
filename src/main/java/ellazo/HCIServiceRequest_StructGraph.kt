/*
 * Serializable service request with an optional input reference; construction passes that property
 * and four SMARTVMS extension names to DbVersionCheck.validateExtensions.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_StructGraph")
class HCIServiceRequest_StructGraph : HciServiceRequest() {
    var input: HCIStructGraphInputReference? = null

    init {
        DbVersionCheck.validateExtensions(::input,
                             "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    }
}
