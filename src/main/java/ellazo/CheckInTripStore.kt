/*
 * Serializable request with checkIn, reconCtx and uId, plus optional uPos defaulting to null,
 * encoded under a fixed serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInTripStore")
public class CheckInTripStore(
	public val checkIn: Boolean,
	public val reconCtx: String,
	public val uId: String,
	public val uPos: HciLocationFloorInfo? = null,
) : HciServiceRequest()
