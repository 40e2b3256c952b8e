/*
 * Serializable enum with the single value JOURNEY_COURSE, whose toString returns its name, which
 * matches its serial name.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIStructGraphMethod")
enum class StructGraphMethod
{
    @SerialName("JOURNEY_COURSE")
    JOURNEY_COURSE;

    val serialName get() = name

    override fun toString() = serialName
}
