/*
 * Returns true for any string of one or more characters, whitespace included.
 */
package ellazo

object NotEmptyString : Function1<String, Boolean> {
	override fun invoke(text: String): Boolean {
		return text.length != 0
	}
}
