/*
 * Reads Journey values from JSON in either of two shapes and writes only the nested shape.
 * Deserializing first decodes the raw JSON element and checks whether it is an object with a
 * "product" key. If it is, the element goes straight to Journey's generated serializer. Otherwise
 * it is read into the flat surrogate, and the surrogate's fields are regrouped into a Product plus
 * the remaining Journey fields.
 */
package de.talnolor.data

import ellazo.Operator
import ellazo.StyleSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonObject

object MigrationJourneySerializer : KSerializer<Journey> {

    /**
     * The descriptor comes from the surrogate, not from Journey, even though serialize writes
     * Journey's shape.
     */
    override val descriptor = MigrationJourneyProductSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Journey {
        // This cast throws for any non-JSON format, so this serializer only works with kotlinx
        // JSON.
        decoder as JsonDecoder

        // The whole element is decoded first so its shape can be checked before a serializer is
        // chosen, and so it can be decoded again with the same Json settings.
        val element = decoder.decodeJsonElement()

        // Current format wraps product data in "product"; older flat data is read via the surrogate
        return if ((element as? JsonObject)?.containsKey("product") == true) {
            // For example, {"product":{...},"origin":"A"} takes this branch. Arrays and primitives
            // fall to the surrogate branch instead.
            decoder.json.decodeFromJsonElement(Journey.serializer(), element)
        } else {
            val surrogate = decoder.json.decodeFromJsonElement(
                MigrationJourneyProductSurrogate.serializer(),
                element
            )
            with(surrogate) {
                // These arguments are positional, so their order must match the Product and
                // Journey constructor parameters exactly.
                Journey(
                    product = Product(
                        name, id, icon, lineId, lineNumber, journeyNumber, category, productClass, adminCode,
                        operator, statistics, messages, himMessageIds
                    ),
                    problemState, origin, destination, frequency, subscribable, handle, isAllStopsAvailable,
                    position, imageUrls, overviewStyle, detailStyle
                )
            }
        }
    }

    /**
     * Output always uses the nested layout, so anything written here is read back through the
     * "product" branch.
     */
    override fun serialize(encoder: Encoder, value: Journey) =
        encoder.encodeSerializableValue(Journey.serializer(), value)

    /**
     * Every field has a default, so absent keys do not fail decoding. Both styles default to a
     * solid style built from the already-decoded icon.
     */
    @Serializable
    data class MigrationJourneyProductSurrogate(
        val name: String? = null,
        val id: String? = null,
        @JsonNames("style")
        val icon: StyledProductIcon = StyledProductIcon(),
        val lineId: String? = null,
        @JsonNames("line")
        val lineNumber: String? = null,
        @JsonNames("nr")
        val journeyNumber: String? = null,
        @JsonNames("cat")
        val category: String? = null,
        @JsonNames("cls")
        val productClass: Int = 0,
        @JsonNames("admin")
        val adminCode: String? = null,
        @JsonNames("op")
        @Serializable(with = StyleSerializer::class)
        val operator: Operator? = null,
        @JsonNames("stats")
        val statistics: ProductStatistics? = null,
        @Serializable(with = MessageListSerializer::class)
        val messages: List<TalnolorMessage> = emptyList(),
        val himMessageIds: List<String> = emptyList(),
        val problemState: TalnolorDataTypes.ProblemState? = null,
        @JsonNames("org")
        val origin: String? = null,
        @JsonNames("dest")
        val destination: String? = null,
        @JsonNames("freq")
        val frequency: JourneyFrequency? = null,
        val subscribable: Boolean = false,
        val handle: JourneyHandle? = null,
        val isAllStopsAvailable: Boolean = false,
        val hasStopSequenceLoaded: Boolean = false,
        val allStops: StopSequence? = null,
        val position: GeoPoint? = null,
        val imageUrls: List<String> = emptyList(),
        val overviewStyle: RouteStyle = RouteStyle.ofProductIcon(icon, TalnolorDataTypes.LineStyle.SOLID),
        val detailStyle: RouteStyle = RouteStyle.ofProductIcon(icon, TalnolorDataTypes.LineStyle.SOLID)
    )
}
