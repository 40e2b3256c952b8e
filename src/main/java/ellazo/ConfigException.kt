package ellazo

/**
 * Thrown for configuration errors, carrying only a message.
 */
class ConfigException(message: String): Exception(message)
