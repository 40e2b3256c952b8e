/*
 * Supplier that returns the PrimitiveValueSerializer object itself on every call.
 */
package ellazo

object DefaultInstanceSupplier : () -> PrimitiveValueSerializer {
    override fun invoke(): PrimitiveValueSerializer {
        return PrimitiveValueSerializer
    }
}
