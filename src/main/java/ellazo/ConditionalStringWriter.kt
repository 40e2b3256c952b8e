/*
 * Quotes values via the parent writer only when shouldEscape is true; otherwise writes them raw.
 */
package ellazo

class ConditionalStringWriter(writer: TextSink, @JvmField val shouldEscape: Boolean) : ValueWriter(writer) {
    override fun writeQuoted(value: String) {
        if (this.shouldEscape) {
            super.writeQuoted(value)
        } else {
            writeRaw(value)
        }
    }
}
