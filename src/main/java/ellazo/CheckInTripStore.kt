package ellazo

/**
 * uPos defaults to null, so floor info may be left out.
 */
@no5
public class CheckInTripStore(
	public val checkIn: Boolean,
	public val reconCtx: String,
	public val uId: String,
	public val uPos: HciLocationFloorInfo? = null,
) : HciRequest2()
