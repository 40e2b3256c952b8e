/*
 * Reads integer settings from JVM system properties under the "io.ktor.utils.io." prefix.
 */
package ellazo

/**
 * IO properties
 */
object IoProperties {
    @JvmStatic
    fun getIntProperty(default: Int, name: String): Int {
        val rawValue = try {
            System.getProperty("io.ktor.utils.io.$name")
        } catch (e: SecurityException) {
            null
        }

        // A missing, non-numeric or blocked property all yield default.
        return rawValue?.toIntOrNull() ?: default
    }
}
