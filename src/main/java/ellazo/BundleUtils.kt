/*
 * Converts key/value pairs into an Android Bundle, choosing the typed put method from each value's
 * runtime class. The when branches are tried from top to bottom, so their order decides which put
 * is used when a value matches several types. A value of no listed type raises
 * IllegalArgumentException.
 */
package ellazo

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

object BundleUtils {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toBundle(vararg pairs: Pair2<String?, Any?>): Bundle {
        // Capacity is the pair count; a repeated key overwrites the earlier entry.
        val bundle = Bundle(pairs.size)
        for (pair in pairs) {
            val key = pair.first
            // Primitives come before Serializable, because boxed numbers are Serializable, and
            // Bundle and CharSequence come before Parcelable; a String therefore goes through
            // putCharSequence.
            when (val value = pair.second) {
                // A null value is stored as a null String, so the key is present but has no value.
                null -> bundle.putString(key, null as String?)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is Array<*> -> {
                    // The array's runtime component type decides, not its elements: an Array<Any?>
                    // holding only strings has component Object, matches no check and throws.
                    val componentType = value.javaClass.componentType!!
                    // String is checked before CharSequence so that String[] uses putStringArray.
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else if (Serializable::class.java.isAssignableFrom(componentType)) {
                        // Arrays are Serializable, so an array of Serializable components is
                        // stored as one value.
                        bundle.putSerializable(key, value as Serializable)
                    } else {
                        throw IllegalArgumentException(
                            "Illegal value array type ${componentType.canonicalName} " +
                                "for key \"$key\"",
                        )
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                is IBinder -> BundleBinderHelper.putBinder(bundle, key, value)
                is Size -> BundleSizeHelper.putSize(bundle, key, value)
                is SizeF -> BundleSizeHelper.putSizeF(bundle, key, value)
                else -> throw IllegalArgumentException(
                    "Illegal value type ${value.javaClass.canonicalName} for key \"$key\"",
                )
            }
        }
        return bundle
    }
}
