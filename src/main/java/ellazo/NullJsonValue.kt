/*
 * Represents the JSON null literal as a primitive whose content is the text null, serialized by
 * JsonNullSerializer.
 */
package ellazo

import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.Lazy

@Serializable(JsonNullSerializer::class)
object NullJsonValue : JsonPrimitive() {
    private val nullLiteral: String = "null"
    /**
     * Built on first use; under PUBLICATION, racing threads may each compute it, but only one
     * value is kept.
     */
    private val lazySerializer: Lazy<KSerializer<*>> = lazy(LazyThreadSafetyMode.PUBLICATION) { JsonNullSerializer }

    public override val content: String
        get() = nullLiteral

    public fun serializer(): KSerializer<NullJsonValue> {
        return lazySerializer.value as KSerializer<NullJsonValue>;
    }
}
