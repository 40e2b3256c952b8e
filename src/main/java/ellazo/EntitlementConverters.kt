package ellazo

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer

/**
 * How the entitlement tables store a ticket's options and display state: as JSON text. A missing
 * options column reads as an empty list.
 */
class EntitlementConverters {
    @TypeConverter
    fun fromEntitlementOptions(options: List<TicketOption>?): String? =
        options?.let { JsonCodec.json.encodeToString(ListSerializer(TicketOption.serializer()), it) }

    @TypeConverter
    fun toEntitlementOptions(value: String?): List<TicketOption> =
        value?.let { JsonCodec.json.decodeFromString(ListSerializer(TicketOption.serializer()), it) } ?: emptyList()

    @TypeConverter
    fun fromDisplayState(state: EntitlementDisplayState?): String? =
        state?.let { JsonCodec.json.encodeToString(EntitlementDisplayState.serializer(), it) }

    @TypeConverter
    fun toDisplayState(value: String?): EntitlementDisplayState? =
        value?.let { JsonCodec.json.decodeFromString(EntitlementDisplayState.serializer(), it) }
}
