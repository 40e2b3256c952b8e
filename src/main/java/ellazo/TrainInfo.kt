package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Train of a real-time event (HCISubscrRTTrainInfo); the app reads none of its fields. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRTTrainInfo")
class TrainInfo
