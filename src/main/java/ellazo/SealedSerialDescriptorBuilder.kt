/*
 * Fills a sealed serializer's class descriptor with a string "type" element and a contextual
 * "value" element that SealedValueDescriptorBuilder fills, then copies over the serializer's class
 * annotations.
 */
package ellazo

import kotlin.Unit

class SealedSerialDescriptorBuilder(
    val sealedSerializer: SealedSerializer<Any>
) : (ClassDescriptorBuilder) -> Unit {

    /**
     * Build [type, value] descriptor
     */
    override fun invoke(builder: ClassDescriptorBuilder) {
        builder.element("type", String.serializer().descriptor)
        builder.element("value", buildSerialDescriptor("kotlinx.serialization.Sealed<${sealedSerializer.baseClass.simpleName}>",
            DescriptorKind.Contextual, arrayOf(), SealedValueDescriptorBuilder(sealedSerializer)))
        builder.annotations = sealedSerializer.classAnnotations
    }
}
