package ellazo

/**
 * Thrown for configuration errors: a message and, where another error led to it, its cause.
 */
open class ConfigException @JvmOverloads constructor(message: String, cause: Throwable? = null) : Exception(message, cause)
