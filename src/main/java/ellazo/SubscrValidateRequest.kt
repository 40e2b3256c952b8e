/*
 * Serializable service request with no fields, encoded under the type name
 * HCIServiceRequest_SubscrValidate.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrValidate")
class SubscrValidateRequest : HciServiceRequest()
