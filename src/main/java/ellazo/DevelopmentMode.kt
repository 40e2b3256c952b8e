/*
 * Reads the development flag once from a JVM system property.
 */
package ellazo

object DevelopmentMode {
    @JvmField val isDevelopment: Boolean = System.getProperty("io.ktor.development")?.toBoolean() ?: false
}
