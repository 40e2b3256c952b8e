package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The train of a real-time event (HCISubscrRTTrainInfo); nothing reads its fields yet. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRTTrainInfo")
class TrainInfo
