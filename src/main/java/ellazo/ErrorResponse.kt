package ellazo

import kotlinx.serialization.Serializable

/**
 * The sales platform's error answer (SpfService.ApiErrorException): its errors, the first of which
 * names the failure by message, description or code.
 */
@Serializable
data class ErrorResponse(val errors: List<ErrorItem>? = null) {
    @Serializable
    data class ErrorItem(val code: String? = null, val message: String? = null, val description: String? = null)
}
