package ellazo

import androidx.fragment.app.Fragment
import de.talnolor.data.Location

fun Location.getContentStyleValue(key: String): String? {
    return contentStyle?.properties?.get(key)
}

fun <T : Enum<T>> buildEnumDescriptor(
    serialName: String,
    values: Array<T>,
    names: Array<out String?>,
    entryAnnotations: Array<out Array<Annotation>?>
): EnumSerializer<T> {
    val descriptor = EnumDescriptor(serialName, values.size)
    for ((i, enumVariant) in values.withIndex()) {
        // A null or missing name falls back to the constant's own name, so names may be shorter
        // than values.
        descriptor.addElement(names.getOrNull(i) ?: enumVariant.name, false)
        // Annotations are pushed right after their element so they attach to that entry.
        entryAnnotations.getOrNull(i)?.forEach { descriptor.pushAnnotation(it) }
    }
    return EnumSerializer(serialName, values, descriptor)
}

fun <T : Enum<T>> buildSimpleEnumDescriptor(serialName: String, values: Array<T>): EnumSerializer<T> =
    EnumSerializer(serialName, values)

fun Fragment.getNavigator(): FragmentStackController {
    val activity = requireActivity()
    // Only hosts that implement FragmentStackHost can navigate; any other activity throws.
    if (activity !is FragmentStackHost) {
        throw UnsupportedOperationException("the activity does not support view navigation")
    }
    return activity.stackController
}
