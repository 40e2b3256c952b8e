package ellazo

import kotlinx.serialization.Serializable

/** One entry of a result frame's errSubjectL; the app reads none of its content. */
@Serializable
class ErrorSubject
