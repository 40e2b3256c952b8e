package ellazo

import androidx.room.TypeConverter
import de.talnolor.data.PushAbo

/**
 * How the push abo tables store an abo's fields: the status by its name, the weekdays as seven
 * characters '1' or '0', and lists of flags or channel ids joined by ';'.
 */
object AboConverters {
    @JvmStatic
    @TypeConverter
    fun statusToString(status: PushAbo.Status?): String? = status?.name

    @JvmStatic
    @TypeConverter
    fun statusFromString(value: String?): PushAbo.Status? = value?.let { PushAbo.Status.valueOf(it) }

    @JvmStatic
    @TypeConverter
    fun weekdaysToString(weekdays: BooleanArray?): String? =
        weekdays?.joinToString("") { if (it) "1" else "0" }

    @JvmStatic
    @TypeConverter
    fun weekdaysFromString(value: String?): BooleanArray? =
        value?.let { text -> BooleanArray(7) { it < text.length && text[it] == '1' } }

    @JvmStatic
    @TypeConverter
    fun stringListToString(list: List<String>?): String? = list?.joinToString(";")

    @JvmStatic
    @TypeConverter
    fun stringListFromString(value: String?): List<String>? =
        value?.split(";")?.filter { it.isNotEmpty() }
}
