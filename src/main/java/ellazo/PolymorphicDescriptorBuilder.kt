/*
 * Descriptor builder for a polymorphic serializer: it adds a string "type" element and a "value"
 * element named after the base class, such as Polymorphic<Foo>, then copies the base annotations.
 */
package ellazo

import kotlin.Unit

class PolymorphicDescriptorBuilder(val serializer: PolymorphicTypeSerializer<Any>) : (ClassDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassDescriptorBuilder) {
        String.serializer()
        builder.element("type", StringTypeSerializer.descriptor)
        builder.element(
            "value",
            buildDescriptor(
                "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                DescriptorKind.Value,
            )
        )
        builder.annotations = serializer.baseAnnotations
    }
}
