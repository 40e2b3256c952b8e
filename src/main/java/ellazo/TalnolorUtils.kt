/*
 * Small extensions: reading a location's content style property, building an HciEnumSerializer
 * from a serial name and enum values, and getting a fragment's stack navigator from its host
 * activity.
 */
package ellazo

import androidx.fragment.app.Fragment
import de.talnolor.data.Location
import kotlinx.serialization.KSerializer

fun Location.getContentStyleValue(key: String): String? {
    return contentStyle?.properties?.get(key)
}

fun <T : Enum<T>> buildSimpleEnumDescriptor(serialName: String, values: Array<T>): KSerializer<T> =
    HciEnumSerializer(serialName, values, emptyArray())

fun Fragment.getNavigator(): FragmentStackController {
    val activity = requireActivity()
    // Fails fast when the host activity is not a FragmentStackHost, since only that host supplies
    // a stackController.
    if (activity !is FragmentStackHost) {
        throw UnsupportedOperationException("the activity does not support view navigation")
    }
    return activity.stackController
}

fun Fragment.provideTalnolorViewNavigation(): FragmentStackController = getNavigator()
