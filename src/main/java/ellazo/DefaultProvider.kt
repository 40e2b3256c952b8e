package ellazo

object DefaultProvider : Function0<SerialDescriptor> {
	override fun invoke(): SerialDescriptor {
		// Returns JsonObjectSerializer's descriptor on every invocation.
		return JsonObjectSerializer.descriptor
	}
}
