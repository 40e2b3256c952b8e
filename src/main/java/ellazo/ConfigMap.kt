/*
 * Snapshots the builder's entries into map; later builder changes don't reach it.
 */
package ellazo

class ConfigMap(
   configuration: Builder
) {
    val map: Map<ConfigKey<*>, Any?> = configuration.entries.toMap()

    class Builder {
        val entries = LinkedHashMap<ConfigKey<*>, Any?>()
    }
}
