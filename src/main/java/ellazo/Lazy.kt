/*
 * Property delegate that exposes a converted view of a mutable backing property, gated by whether
 * the given serializer appears among the extensions.
 */
package ellazo

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

class Lazy<BP, T : BP>(
    private val backingProperty: KMutableProperty0<BP>,
    serializable: BP,
    serializer: String,
    private val extensions: Array<String>,
    private val convertValue: (BP) -> T
) {

    init {
        // When the serializer is listed, the existing backing value is kept but must convert, or
        // construction fails. Otherwise the backing property is overwritten with the supplied
        // value.
        if (serializer in extensions) {
            // The current value has to be convertible while the extension is active
            try {
                convertValue(backingProperty.get())
            } catch (e: Exception) {
                throw IllegalArgumentException("Illegal value ${backingProperty.get()} for ${backingProperty.name} when HCI extension $serializer is active")
            }
        } else {
            backingProperty.set(serializable)
        }
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        return try {
            // Conversion runs again on every read with no caching; any failure becomes an
            // IllegalStateException that names the extensions.
            convertValue(backingProperty.get())
        } catch (e: Exception) {
            throw IllegalStateException("${property.name} is only available for HCI extensions ${extensions.joinToString()}")
        }
    }

}
