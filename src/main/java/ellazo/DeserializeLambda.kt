/*
 * Produces decoder.E(deserializer) when decoder.v() returns true, and null otherwise.
 */
package ellazo

public class DeserializeLambda(
	@JvmField public val decoder: v76<Any?>,
	@JvmField public val deserializer: hg3<Any?>,
	@JvmField public val defaultValue: Any?,
) : ff1<Any?> {
	override fun invoke(): Any? {
		return if (decoder.v())
			decoder.E(deserializer)
		else null
	}
}
