/*
 * Creates a module by reflection from a class name. It loads the class, calls its no-argument
 * constructor, and requires the instance to be a LegacyCallbacks. Each failure ends in an
 * exception: IllegalArgumentException when the class is not found, a RuntimeException wrapping any
 * reflective error, or a RuntimeException naming the instance when its type is wrong.
 */
package ellazo;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    public static LegacyCallbacks instantiateModule(String className) {
        Class<?> moduleClass;
        try {
            moduleClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object module;
        try {
            // Requires a declared no-argument constructor. An exception thrown inside that
            // constructor arrives as InvocationTargetException.
            module = moduleClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(moduleClass, e);
            // throwInstantiationError always throws, so this line is never reached. It only lets
            // the compiler see that each catch ends, leaving module assigned on every path that
            // continues.
            throw null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(moduleClass, e);
            throw null;
        }
        if (!(module instanceof LegacyCallbacks)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (LegacyCallbacks) module;
    }

    public static void throwInstantiationError(Class<?> moduleClass, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + moduleClass, e);
    }
}
