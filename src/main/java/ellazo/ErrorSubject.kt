package ellazo

import kotlinx.serialization.Serializable

/**
 * One entry of a result frame's errSubjectL; nothing reads its content.
 */
@Serializable
class ErrorSubject
