/*
 * Uses the result of serializer.b for the value; when that is null, it falls back to cl.d with the
 * value's class name and serializer.c().
 */
package ellazo

fun <T : Any> encodeSubtype(serializer: i0<T>, encoder: vv0, value: T): so5<T> {
    return serializer.b(encoder, value) ?: value::class.let { cl.d(it.simpleName ?: it.toString(), serializer.c()) }
}
