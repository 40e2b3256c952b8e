package ellazo

import java.nio.charset.MalformedInputException

/**
 * [MalformedInputException] that reports the given [message].
 */
open class CharsetInputException(message: String) : MalformedInputException(0) {
	/**
	 * The message is overridden because MalformedInputException builds its own message from the
	 * input length, here 0.
	 */
	final override val message = message
}
