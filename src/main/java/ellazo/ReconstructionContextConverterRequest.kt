/*
 * The ReconstructionContextConverter service request, serialized under its SerialName with no
 * fields beyond HciServiceRequest.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ReconstructionContextConverter")
class ReconstructionContextConverterRequest : HciServiceRequest()
