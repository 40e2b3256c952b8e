/*
 * A one-argument lambda that copies the wrapped serializer's annotations onto the
 * DescriptorBuilder it receives.
 */
package ellazo

import kotlin.jvm.internal.Lambda
import kotlin.Unit

class SerialAnnotationsBuilder(
    @JvmField val serializer: AnnotatedSerializer<Any?>,
) : Lambda<Unit>(1), Function1<DescriptorBuilder, Unit> {
    override fun invoke(builder: DescriptorBuilder) {
        builder.annotations = serializer.annotations
    }
}
