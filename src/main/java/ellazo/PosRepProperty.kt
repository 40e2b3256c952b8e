package ellazo

/**
 * Bound mutable reference to [Journey._isPosRep].
 */
class PosRepProperty(private val receiver: Journey) {
	/**
	 * Reads and writes go straight to the receiver, so changes show on the journey.
	 */
	var _isPosRep: Boolean
		get() = receiver._isPosRep
		set(value) {
			receiver._isPosRep = value
		}
}
