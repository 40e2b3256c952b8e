package ellazo

/**
 * Builder for [Headers2] that rejects invalid header names and values.
 * The constructor argument is ignored; the builder always starts with a capacity of 8.
 */
class HeaderBuilder(expectedHeaders: Int = 0) : MutableHeaders(8) {
	override fun checkName(name: String) {
		for ((index, char) in name.withIndex()) {
			// Space, all control characters and the separator characters are rejected, so a name
			// like "Content Type" fails at index 7.
			if (char <= ' ' || char in "\"(),/:;<=>?@[\\]{}") {
				throw InvalidNameException(name, index)
			}
		}
	}

	override fun checkValue(value: String) {
		for ((index, char) in value.withIndex()) {
			// Control characters other than tab are rejected; space and characters above it pass,
			// so a value cannot carry CR or LF.
			if (char < ' ' && char != '\t') {
				throw InvalidValueException(value, index)
			}
		}
	}

	/** Returns the headers created by this builder. */
	fun build(): Headers2 {
		return Headers2(values)
	}
}
