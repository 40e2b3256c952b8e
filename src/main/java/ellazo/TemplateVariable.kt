package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A named value of the HCI model (HCINamedValue); the model gives it no fields that the app reads. */
@Serializable
@SerialName("de.talnolor.hci.model.HCINamedValue")
class TemplateVariable {
    object Serializer : KSerializer<TemplateVariable> by TemplateVariable.serializer()
}
