package ellazo

// Reads the value held by the receiver.
val projectionLambda: ProjectionSource.() -> Any? = { value }
