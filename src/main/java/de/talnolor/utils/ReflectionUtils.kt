package de.talnolor.utils

import java.lang.reflect.Field

fun tryGetClass(name: String): Class<*>? = try {
    Class.forName(name)
} catch (e: ClassNotFoundException) {
    null
}

fun Class<*>.tryGetField(name: String): Field? = try {
    getDeclaredField(name).apply { isAccessible = true }
} catch (e: NoSuchFieldException) {
    null
}

/**
 * Returns the field's value on the object (null for a static field), or null when it can't be read.
 */
fun Field.tryGetValue(obj: Any?): Any? = try {
    get(obj)
} catch (e: Exception) {
    null
}

fun classExists(name: String): Boolean = tryGetClass(name) != null
