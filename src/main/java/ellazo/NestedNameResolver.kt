package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Each element's tag is the string that the subclass's elementName returns. getTag is final here.
 */
abstract class NestedNameResolver : TaggedEncoder<String>() {

    /**
	 * Uses the element's name as its tag.
	 */
	final override fun SerialDescriptor.getTag(index: Int): String {
		return elementName(this, index)
    }

    /**
	 * Returns the name of the element at [index] of [descriptor].
	 */
	abstract fun elementName(descriptor: SerialDescriptor, index: Int): String
}
