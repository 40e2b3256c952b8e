/*
 * For each entry of source.e, calls ut.a with the builder, the key cast to String and the
 * descriptor of the value cast to hg3.
 */
package ellazo

import kotlin.jvm.internal.Lambda
import kotlin.Unit

class DescriptorBuilder(@JvmField val source: gm5<Any>) : Lambda<Unit>(1), Function1<ut, Unit> {
    override fun invoke(builder: ut) {
        for ((key, value) in source.e.entries) {
            ut.a(
                builder,
                key as String,
                (value as hg3<*>).descriptor
            )
        }
    }
}
