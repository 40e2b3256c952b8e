/*
 * Forwards numbers, characters, strings and raw text to a BufferedSink2. markFirst is a flag that
 * resetSeparator sets and suppressSeparator clears. The block hooks do nothing here, and
 * subclasses may override them.
 */
package ellazo

@PublishedApi
internal open class ValueWriter(@JvmField val writer: BufferedSink2) {
	@JvmField
	var markFirst = true

	open fun beginBlock() {}

	open fun endBlock() {}

	open fun resetSeparator() {
		markFirst = true
	}

	open fun suppressSeparator() {
		markFirst = false
	}

	open fun writeByte(value: Byte) {
		writer.writeNumber(value)
	}

	fun writeChar(value: Char) {
		writer.writeChar(value)
	}

	open fun writeInt(value: Int) {
		writer.writeNumber(value)
	}

	open fun writeLong(value: Long) {
		writer.writeNumber(value)
	}

	fun writeString(value: String) {
		writer.writeString(value)
	}

	open fun writeShort(value: Short) {
		writer.writeNumber(value)
	}

	open fun writeRaw(value: String) {
		writer.writeRaw(value)
	}
}
