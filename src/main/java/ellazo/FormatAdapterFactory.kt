/*
 * Supplies a JsonContentConverter for JsonCodec formats and null for any other ContentFormat.
 */
package ellazo

class FormatAdapterFactory : ConverterFactory {
    override fun adapt(format: ContentFormat): ContentConverter? {
        return when (format) {
            is JsonCodec -> {
                JsonContentConverter(format)
            }
            else -> null
        }
    }
}
