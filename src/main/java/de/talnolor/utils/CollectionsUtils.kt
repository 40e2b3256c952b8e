package de.talnolor.utils

import android.util.SparseArray

/**
 * Returns the value under [key], computed by [compute] and kept on first use; when computing throws, [default]
 * is kept and returned instead (the stop time texts and descriptions of RealtimeLineLabelBuilder).
 */
fun <T> SparseArray<T>.getOrPutCatching(key: Int, default: T, compute: () -> T): T {
    val index = indexOfKey(key)
    if (index >= 0) {
        return valueAt(index)
    }
    val value = try {
        compute()
    } catch (e: Exception) {
        default
    }
    put(key, value)
    return value
}
