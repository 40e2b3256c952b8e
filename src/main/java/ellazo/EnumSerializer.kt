/*
 * Serializes a polymorphic base class T. It reports a descriptor shaped like
 * PolymorphicSerializer's: an open polymorphic kind with a string "type" element and a contextual
 * "value" element, wrapped together with baseClass. The secondary constructor attaches class
 * annotations to that descriptor.
 */
package ellazo

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class EnumSerializer<T : Any>(
        override val baseClass: KClass<T>
) : JourneyInfo<T>() {

    /**
     * Stays empty unless the secondary constructor assigns it.
     */
    private var classAnnotations: List<Annotation> = emptyList()

    @OptIn(ExperimentalSerializationApi::class)
    constructor(baseClass: KClass<T>, classAnnotations: Array<Annotation>) : this(baseClass) {
        this.classAnnotations = classAnnotations.toList()
    }

    /**
     * The descriptor is built lazily, so annotations set in the secondary constructor are included
     * as long as it is first read after construction. PUBLICATION lets concurrent first reads each
     * build one, but all callers get the same stored instance.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ContextDescriptor(
                buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
                    element("type", String.serializer().descriptor)
                    element(
                            "value",
                            buildSerialDescriptor(
                                    "kotlinx.serialization.ContextualPolymorphic",
                                    SerialKind.CONTEXTUAL
                            )
                    )
                    annotations = classAnnotations
                },
                baseClass
        )
    }

    /**
     * The text matches PolymorphicSerializer's own toString output.
     */
    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
