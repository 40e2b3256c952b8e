/*
 * Shows callers decoded names and values while the wrapped builder stores them URL-encoded. Writes
 * and lookups encode the name before delegating, and reads decode what comes back.
 */
package ellazo

internal class EncodedStringValuesWrapper(private val encodedParametersBuilder: ParametersBuilder) : ParametersBuilder {

    override val caseInsensitiveName: Boolean = encodedParametersBuilder.caseInsensitiveName

    override fun appendAll(name: String, values: Iterable<String>) {
        // Names and values are encoded with different flags. Reads decode differently too: getAll
        // decodes values with plusIsSpace set, while names() uses default decoding.
        encodedParametersBuilder.appendAll(name.encodeURLParameter(false), values.map { it.encodeURLParameter(true) })
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return decodeParameters(encodedParametersBuilder).entries()
    }

    override fun clear() = encodedParametersBuilder.clear()

    override fun contains(name: String): Boolean = encodedParametersBuilder.contains(name.encodeURLParameter(false))

    override fun getAll(name: String): List<String>? =
        encodedParametersBuilder.getAll(name.encodeURLParameter(false))?.map { it.decodeURLQueryComponent(plusIsSpace = true) }

    override fun isEmpty(): Boolean = encodedParametersBuilder.isEmpty()

    override fun names(): Set<String> = encodedParametersBuilder.names().map { it.decodeURLQueryComponent() }.toSet()
}
