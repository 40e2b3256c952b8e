package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Returns JsonObjectSerializer's descriptor each time it is invoked.
 */
object DefaultProvider : Function0<SerialDescriptor> {
	override fun invoke(): SerialDescriptor {
		return JsonObjectSerializer.descriptor
	}
}
