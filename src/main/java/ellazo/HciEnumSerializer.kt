package ellazo

import haf.EnumValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import de.talnolor.hci.model.HCIClientType
import de.talnolor.hci.model.HCIDirectionType
import de.talnolor.hci.model.HCIExtension
import de.talnolor.hci.model.HCIJourneyMatchCombineMode
import de.talnolor.hci.model.HCIJourneyTrackMatchAlgorithm
import de.talnolor.hci.model.HCIRatingKey
import de.talnolor.hci.model.HCIServiceError
import de.talnolor.hci.model.HCIVersion

/**
 * Writes an HCI enum as its wire value (names[i] for values[i], the constant's name where names[i] is
 * null) and reads it back; a value that the enum does not know fails the decoding.
 */
open class HciEnumSerializer<T : Enum<T>>(
    serialName: String,
    private val values: Array<T>,
    names: Array<out String?>
) : KSerializer<T> {

    private val wireNames: List<String> = values.mapIndexed { i, v -> names.getOrNull(i) ?: v.name }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(wireNames[value.ordinal])
    }

    override fun deserialize(decoder: Decoder): T {
        val text = decoder.decodeString()
        val index = wireNames.indexOf(text)
        if (index < 0) {
            throw SerializationException("$text is not a value of ${descriptor.serialName}")
        }
        return values[index]
    }
}

/**
 * The serializer of a Java enum of the HCI model (de.talnolor.hci.model): each constant's wire value
 * is the one its @EnumValue annotation gives.
 */
open class HciModelEnumSerializer<T : Enum<T>>(type: Class<T>) : HciEnumSerializer<T>(
    type.name,
    type.enumConstants,
    type.enumConstants.map { type.getField(it.name).getAnnotation(EnumValue::class.java)?.value }.toTypedArray()
)

object HCIVersionSerializer : HciModelEnumSerializer<HCIVersion>(HCIVersion::class.java)

object HCIExtensionSerializer : HciModelEnumSerializer<HCIExtension>(HCIExtension::class.java)

object HCIClientTypeSerializer : HciModelEnumSerializer<HCIClientType>(HCIClientType::class.java)

object HCIRatingKeySerializer : HciModelEnumSerializer<HCIRatingKey>(HCIRatingKey::class.java)

object HCIDirectionTypeSerializer : HciModelEnumSerializer<HCIDirectionType>(HCIDirectionType::class.java)

object HCIJourneyTrackMatchAlgorithmSerializer : HciModelEnumSerializer<HCIJourneyTrackMatchAlgorithm>(HCIJourneyTrackMatchAlgorithm::class.java)

object HCIJourneyMatchCombineModeSerializer : HciModelEnumSerializer<HCIJourneyMatchCombineMode>(HCIJourneyMatchCombineMode::class.java)

object HCIServiceErrorSerializer : HciModelEnumSerializer<HCIServiceError>(HCIServiceError::class.java)

/**
 * The serializer of an HCI enum whose wire values are listed by position in names; the annotations are
 * not needed for JSON.
 */
fun <T : Enum<T>> buildEnumDescriptor(
    serialName: String,
    values: Array<T>,
    names: Array<out String?>,
    @Suppress("UNUSED_PARAMETER") annotations: Array<out Array<out Annotation>?>
): KSerializer<T> = HciEnumSerializer(serialName, values, names)
