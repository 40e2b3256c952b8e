/*
 * Serializable pair of an operation string and optional parameters, which become null when absent
 * from the input.
 */
package ellazo

import kotlinx.serialization.SerialName
import de.talnolor.booking.service.OperationParameters
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OperationDto")
data class OperationDto(
        val operation: String,
        val parameters: OperationParameters? = null
) {

}
