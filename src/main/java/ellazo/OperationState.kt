package ellazo

import kotlinx.serialization.Serializable

/**
 * State of an operation sent for a usage: NEW until the provider accepted or refused it.
 */
@Serializable
enum class OperationState {
    NEW,
    ACCEPTED,
    FAILED
}
