/*
 * Reads required fragment arguments lazily, so the bundle is read on first access of the returned
 * Lazy, and a missing or null value throws IllegalArgumentException naming the key.
 */
package de.talnolor.utils

import android.os.Build
import androidx.fragment.app.Fragment
import java.io.Serializable

private fun missingArg(key: String): Nothing = throw IllegalArgumentException("argument $key not passed")

/**
 * From API 33 the typed getSerializable overload is used; older versions call the untyped one and
 * depend on the unchecked cast to T.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> Fragment.requireSerializableArgument(
    key: String,
    clazz: Class<T>,
): Lazy<T> = lazy {
    ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        requireArguments().getSerializable(key, clazz)
    else requireArguments().getSerializable(key)) ?: missingArg(key)) as T
}

fun Fragment.requireStringArgument(
    key: String,
): Lazy<String> = lazy {
    requireArguments().getString(key) ?: missingArg(key)
}
