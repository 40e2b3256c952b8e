/*
 * Maps a JSON key to an element index of a serial descriptor. It tries the descriptor's own names
 * first, then, when alternative names are enabled, a name map cached on the codec for each
 * descriptor.
 */
package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.StructureKind
import kotlin.Unit

public val namesCacheKey: DescriptorCache.Key<Map<String, Int>> =
    DescriptorCache.Key()

// -3 marks a name that the descriptor does not know.
public fun SerialDescriptor.getJsonNameIndex(
    json: JsonCodec,
    name: String,
): Int {
  checkPolymorphicKind(json)
  val byFieldName: Int = getElementIndex(name)
  // A direct match wins, so an alternative name never shadows a real element name.
  if (byFieldName != -3) return byFieldName
  if (!json.configuration.useAlternativeNames) return byFieldName
  val map: Map<String, Int> =
    json.getJsonNameMap(this)
  return map[name] ?: -3
}

public fun SerialDescriptor.getJsonNameIndexOrThrow(
    json: JsonCodec,
    name: String,
    suffix: String,
): Int {
  // Turns the unknown-name result into a SerializationException that names the descriptor and the
  // key, with suffix appended.
  val element: Int = getJsonNameIndex(json, name)
  if (element == -3) {
    throw SerializationException("$serialName does not contain element with name '$name'$suffix")
  }
  return element
}

public fun SerialDescriptor.checkPolymorphicKind(json: JsonCodec): Unit {
  if (kind == StructureKind.CLASS) {
    // The configuration is only read; its value is not used.
    json.configuration
  }
}

/**
 * The map is looked up in descriptorCache under namesCacheKey, and buildNameMap supplies it when
 * getOrPut has to build it.
 */
public fun JsonCodec.getJsonNameMap(descriptor: SerialDescriptor):
    Map<String, Int> = descriptorCache.getOrPut(descriptor, namesCacheKey) {
  return@getOrPut descriptor.buildNameMap(this)
}
