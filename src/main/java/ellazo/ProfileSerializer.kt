package ellazo

/**
 * Turns a request [Profile] into the text it is stored as, and back.
 */
interface ProfileSerializer {
    fun serialize(input: Profile): String

    fun deserialize(s: String): Profile

    class SerializationException(message: String, cause: Exception) : RuntimeException(message, cause)
}
