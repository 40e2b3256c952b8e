/*
 * Ties property values to the active HCI extension from TypeResolver.hciExt. Both delegate
 * factories pass the property, an optional default and the required extensions to
 * hciVersionedProperty. validateExtensions checks a property directly.
 */
package ellazo

import java.io.Serializable
import kotlin.reflect.KMutableProperty0
import kotlin.properties.ReadWriteProperty

object DbVersionCheck {
    val hciExtension: String? get() = TypeResolver.hciExt


    fun <T> delegate(property: KMutableProperty0<T?>, vararg requiredExtensions: String): ReadWriteProperty<Any?, T?> {
        // The delegate reads the active extension at each access.
        return hciVersionedProperty(null, property, *requiredExtensions)
    }

    fun <T> delegateWithDefault(defaultValue: T, property: KMutableProperty0<T>, vararg requiredExtensions: String): ReadWriteProperty<Any?, T> {
        return hciVersionedProperty(defaultValue, property, *requiredExtensions)
    }

    /**
     * If the active extension is listed, any exception from IdentityFunction on the value becomes
     * an IllegalArgumentException naming the property. Otherwise the property is set to null,
     * which always happens when no extension is active.
     */
    fun <T> validateExtensions(property: KMutableProperty0<T?>, vararg extensions: String) {
        val hciExtension = this.hciExtension
        val identFun = IdentityFunction
        if (hciExtension in extensions) {
            try {
                identFun.invoke(property.get())
            } catch (e: Exception) {
                throw IllegalArgumentException("Illegal value ${property.get()} for ${property.name} when HCI extension $hciExtension is active")
            }
        } else {
            property.set(null)
        }
    }

}
