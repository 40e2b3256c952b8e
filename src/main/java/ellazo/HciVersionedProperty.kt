package ellazo

/**
 * A request field that only some extensions of the interface know, read and written through the
 * request that holds it; the token names the request it is sent with (none while the request is
 * built).
 */
abstract class HciVersionedProperty<T> {
    abstract fun getValue(token: HciServiceRequestToken?): T

    abstract fun setValue(value: T, token: HciServiceRequestToken?)
}

/** Request that a versioned field is sent with. */
class HciServiceRequestToken

/** Clears an extension-only field unless one of the extensions is active. */
fun <T> DbVersionCheck.delegate(property: HciVersionedProperty<T?>, vararg requiredExtensions: String) {
    if (hciExtension !in requiredExtensions) {
        property.setValue(null, null)
    }
}

/** Sets an extension-only field to its default unless one of the extensions is active. */
fun <T> DbVersionCheck.delegateWithDefault(defaultValue: T, property: HciVersionedProperty<T>, vararg requiredExtensions: String) {
    if (hciExtension !in requiredExtensions) {
        property.setValue(defaultValue, null)
    }
}
