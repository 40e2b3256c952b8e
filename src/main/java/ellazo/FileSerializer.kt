/*
 * Lets kotlinx.serialization store a File as a single string: decoding builds a File from the
 * string, encoding writes the path.
 */
package ellazo

import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FileSerializer: KSerializer<File> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Location", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder) = File(decoder.decodeString())
    /**
     * Writes the absolute path, so a relative File such as "a.txt" comes back absolute after a
     * round trip.
     */
    override fun serialize(encoder: Encoder, value: File) = encoder.encodeString(value.absolutePath)
}
