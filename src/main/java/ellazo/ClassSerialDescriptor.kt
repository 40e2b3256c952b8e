package ellazo

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Descriptor of a class whose serializer is written out by hand (the HCI model's): the element names
 * in the order of addElement, each element's descriptor taken from the serializer's child
 * serializers on first use, so that a class may contain itself.
 */
@OptIn(ExperimentalSerializationApi::class)
class ClassSerialDescriptor(
    override val serialName: String,
    private val serializer: KSerializer<*>?,
    elementsCount: Int
) : SerialDescriptor {

    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)
    private val elementAnnotations = ArrayList<MutableList<Annotation>>(elementsCount)
    private val indices: Map<String, Int> by lazy { names.withIndex().associate { it.value to it.index } }
    private val children: List<SerialDescriptor> by lazy {
        (serializer as? GeneratedSerializer<*>)?.childSerializers()?.map { it.descriptor } ?: emptyList()
    }

    fun addElement(name: String, isOptional: Boolean = false) {
        names += name
        optional += isOptional
        elementAnnotations += ArrayList<Annotation>()
    }

    /** Adds an annotation (e.g. JsonNames) to the element added last. */
    fun pushAnnotation(annotation: Annotation) {
        elementAnnotations.last() += annotation
    }

    override val kind: SerialKind get() = StructureKind.CLASS
    override val elementsCount: Int get() = names.size
    override fun getElementName(index: Int): String = names[index]
    override fun getElementIndex(name: String): Int = indices[name] ?: CompositeDecoder.UNKNOWN_NAME
    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]
    override fun getElementDescriptor(index: Int): SerialDescriptor = children[index]
    override fun isElementOptional(index: Int): Boolean = optional[index]
    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}

/**
 * No type parameters: what a hand-written serializer of a plain class answers to
 * typeParametersSerializers.
 */
@JvmField
val EMPTY_SERIALIZER_ARRAY: Array<KSerializer<*>> = emptyArray()

/**
 * Fails the decoding of a class whose required elements (bits of [goldenMask]) were not all read
 * ([seen]), naming the missing ones.
 */
@OptIn(ExperimentalSerializationApi::class)
fun throwMissingFieldException(seen: Int, goldenMask: Int, descriptor: SerialDescriptor): Nothing {
    val missing = (0 until minOf(32, descriptor.elementsCount))
        .filter { goldenMask and (1 shl it) != 0 && seen and (1 shl it) == 0 }
        .map { descriptor.getElementName(it) }
    throw MissingFieldException(missing, descriptor.serialName)
}
