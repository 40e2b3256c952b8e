package ellazo

import kotlinx.serialization.Serializable

/**
 * What the server says of this app version (its client info): the state, from fine to refused in
 * that order, with the server's message and a link to the update.
 */
@Serializable
data class PermissionResult(val versionState: PermissionStatus, val message: String?, val url: String?) {
    enum class PermissionStatus { OK, ANNOTATED, DENIED }
}
