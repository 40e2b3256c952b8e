/*
 * Helpers for unwrapping a type argument and copying a file stream.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package ellazo

import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.reflect.KClass
import kotlin.reflect.javaType

/**
 * Uses the first type argument of kotlinType. A null kotlinType or a star projection throws.
 */
fun TypeInfo.toTypeInfo(): TypeInfo {
    val type = kotlinType!!.arguments[0].type!!
    val classifier = type.classifier as KClass<*>
    return TypeInfo(type.javaType, classifier, type)
}

/**
 * Copies 8192-byte chunks until read returns -1 and closes neither stream.
 */
@Throws(IOException::class)
fun FileInputStream.copyStream(out: OutputStream) {
    val b = ByteArray(8192)
    var r = read(b)
    while (r >= 0) {
        out.write(b, 0, r)
        r = read(b)
    }
}
