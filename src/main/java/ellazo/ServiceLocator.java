/*
 * Abstract factory for serializers and instances keyed by a TypeDescriptor; named creation,
 * creation for an object, generic creation and registration are all left to subclasses.
 */
package ellazo;

import kotlin.collections.EmptyList;
import kotlinx.serialization.KSerializer;
import java.util.List;

public abstract class ServiceLocator {
    // Creates the instance for a descriptor without type arguments.
    public static KSerializer createDefault(ServiceLocator locator, TypeDescriptor descriptor) {
        // The empty list means create receives no serializers for type arguments.
        return locator.create(descriptor, EmptyList.INSTANCE);
    }

    public abstract NamedInstance createNamed(String str, TypeDescriptor typeDescriptor);

    public abstract InstanceHolder createFor(Object obj, TypeDescriptor typeDescriptor);

    public abstract <T> KSerializer<T> create(TypeDescriptor<T> typeDescriptor, List<? extends KSerializer<?>> list);

    public abstract void register(Registration registration);
}
