/*
 * Adapts CharMappings.map into a one-argument function over a Char.
 */
package ellazo

object CharMapper : Function1<Char, Any?> {
	override fun invoke(cp: Char): Any? {
		return CharMappings.map(cp)
	}
}
