package ellazo

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * HCI interface extension that the app talks to (the configuration's HCI_EXT, set by
 * HciCommunicator), which decides which extension-only request fields are sent.
 */
object TypeResolver {
    @JvmStatic
    var hciExt: String? = null
}

/**
 * Request fields that only some extensions of the interface know: unless one of those is the
 * active extension, such a field is kept at its default, and so is not sent.
 */
object HciVersionDefaults {
    @JvmStatic
    fun <T> applyDefault(default: T, property: KMutableProperty0<T>, vararg extensions: String) {
        if (TypeResolver.hciExt !in extensions) {
            property.set(default)
        }
    }

    /** Sets an extension-only field to null unless one of the extensions is active. */
    @JvmStatic
    fun <T> clear(property: KMutableProperty0<T?>, vararg extensions: String) = applyDefault(null, property, *extensions)

    /** Sets an extension-only field to its default unless one of the extensions is active. */
    @JvmStatic
    fun <T> reset(default: T, property: KMutableProperty0<T>, vararg extensions: String) = applyDefault(default, property, *extensions)
}

typealias VersionFields = HciVersionDefaults

/**
 * An extension-only field over its serialized value: it reads the value, and takes a new one, only
 * while one of the extensions is active; otherwise it reads the default.
 */
fun <T> hciVersionedProperty(default: T, property: KMutableProperty0<T>, vararg extensions: String): ReadWriteProperty<Any?, T> =
    object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, prop: KProperty<*>): T =
            if (TypeResolver.hciExt in extensions) property.get() else default

        override fun setValue(thisRef: Any?, prop: KProperty<*>, value: T) {
            if (TypeResolver.hciExt in extensions) property.set(value)
        }
    }
