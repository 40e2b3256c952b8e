package ellazo

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * Json of the HCI interface: keys that the model does not know are skipped, values at their
 * defaults are not written, and service request and result frames go through the serializers that
 * pick the body's class by the frame's method.
 */
object ScopeSerializer {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            contextual(HCIServiceRequestFrame::class, HCIServiceRequestFrameSerializer())
            contextual(ServiceResultFrame::class, HciResultFrameSerializer())
        }
    }
}
