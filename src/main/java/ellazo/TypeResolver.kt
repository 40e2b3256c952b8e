package ellazo

import kotlin.reflect.KMutableProperty0

/**
 * The HCI interface extension that the app talks to (the configuration's HCI_EXT, set by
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
}
