package ellazo

import java.io.Serializable
import kotlin.jvm.internal.MutablePropertyReference0Impl

object DbVersionCheck {
    var hciExtension: String? = null


    fun delegate(property: MutablePropertyReference0Impl, vararg requiredExtensions: String): HciExtensionDelegate<*> {
        // The delegate takes hciExtension as it is at creation time; later changes do not affect
        // it.
        return HciExtensionDelegate(property, null, hciExtension, requiredExtensions, DefaultValueConverter)
    }

    fun delegateWithDefault(defaultValue: Serializable?, property: MutablePropertyReference0Impl, vararg requiredExtensions: String): HciExtensionDelegate<*> {
        return HciExtensionDelegate(property, defaultValue, hciExtension, requiredExtensions, SerializableValueConverter)
    }

    fun validateExtensions(property: MutablePropertyReference0Impl, vararg extensions: String) {
        val hciExtension = this.hciExtension
        val identFun = IdentityFunction
        // The value is checked only when the active extension is one of those listed; otherwise
        // the property is cleared.
        if (ArrayAccess.contains(extensions, hciExtension)) {
            try {
                // Any exception from the conversion is rethrown as IllegalArgumentException naming
                // the value and property.
                identFun.invoke(property.get())
            } catch (e: Exception) {
                throw IllegalArgumentException("Illegal value ${property.get()} for ${property.name} when HCI extension $hciExtension is active")
            }
        } else {
            property.set(null)
        }
    }

}
