package ellazo

import java.util.regex.Pattern
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ColorSerializer : KSerializer<Int> {
	/**
	 * Colors travel as strings, so the descriptor declares STRING even though the Kotlin value is
	 * an Int.
	 */
	override val descriptor = PrimitiveSerialDescriptor("ColorAsStringSerializer", PrimitiveKind.STRING)
	
	override fun serialize(encoder : Encoder, value : Int)
	{
		// Lowercase hex padded to at least six digits, e.g. 255 becomes "#0000ff"; a negative
		// value is written as its unsigned 32-bit form, eight digits.
		encoder.encodeString("#" + value.toUInt().toString(16).padStart (6, '0'))
	}
	
	override fun deserialize(decoder : Decoder) : Int {
		val hexColorString = decoder.decodeString()
		val p = Pattern.compile("#[0-9a-fA-F]+")
		val matcher = p.matcher(hexColorString)

		if (!matcher.matches())
		{
			throw SerializationException("Wrong color format: $hexColorString")
		}

		// The pattern guarantees a leading "#" and one or more hex digits; more than eight digits
		// throws on overflow, and eight-digit values above 7fffffff map to negative Ints.
		return hexColorString.substring(1).toUInt(16).toInt()
	}
}
