package ellazo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates new instances by invoking the given static method with the class and {@code Object.class}.
 */
public final class ReflectiveCreator extends InstanceAllocator {
    public final Method method;

    public ReflectiveCreator(Method method) {
        super();
        this.method = method;
    }

    @Override
    public final <T> T create(Class<T> modelClass) throws
            IllegalAccessException, InvocationTargetException {
        // Checked first so that uninstantiable classes fail before the reflective call.
        InstanceAllocator.assertInstantiable(modelClass);
        //noinspection unchecked
        return (T) method.invoke(null, modelClass, Object.class);
    }
}
