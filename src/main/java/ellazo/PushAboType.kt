package ellazo

/**
 * The kind of push subscription a message list shows, in the order of the type codes 1 to 4 that
 * [AboTypeConverter] gives; the message list screen keeps it in its arguments by name.
 */
enum class PushAboType {
    CONNECTION_PUSH,
    INTERVAL_PUSH,
    JOURNEY_PUSH,
    REGION_PUSH;

    companion object {
        /** Returns the type of the given name, or null for a name that is none of them. */
        @JvmStatic
        fun fromName(name: String): PushAboType? = entries.firstOrNull { it.name == name }
    }
}
