package ellazo

import kotlinx.serialization.Serializable

/**
 * How the server encodes polylines for this client; the request factory asks for GPA.
 */
@Serializable
enum class ProviderType {
    GPA
}
