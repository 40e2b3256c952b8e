/*
 * Pool size from a system property; a missing or non-integer value uses the default.
 */
package ellazo

class JsonPoolSize {
    companion object {
        @JvmField
        val poolSize: Int = runCatching {
            System.getProperty("kotlinx.serialization.json.pool.size").toInt()
        }.getOrNull() ?: 2097152
    }
}
