package ellazo;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Builds components that provide ComponentMarker.
 */
public final class ComponentFactory {

    /**
     * Creates a {@code Component} providing a {@link ComponentValue} built from the given strings.
     *
     * @param name the name of the component
     * @param value the value to store in the component
     * @return a {@code Component} providing {@link ComponentMarker}
     */
    public static Component<?> createWithStrings(String name, String value) {
        ComponentValue componentValue = new ComponentValue(name, value);
        Set classes = new HashSet<>();
        Set deps = new HashSet<>();
        Set sets = new HashSet<>();
        classes.add(TypeKeys.of(ComponentMarker.class));
        // No dependencies; the value is fixed at creation.
        return new Component(null, new HashSet(classes), new HashSet(deps), 0, 1, new ConstantSupplier(componentValue), sets);
    }

    /**
     * Creates a {@code Component} that requires an Android {@code Context} and uses the given provider.
     *
     * @param name the name of the component
     * @param contextBuilder provider used with the {@code Context} when the component's value is requested
     * @return a {@code Component} providing {@link ComponentMarker}
     */
    public static Component<?> createWithContext(String name,
                                                          ContextNameProvider<Context> contextBuilder) {

        // No extra interfaces, so the loop below adds nothing.
        Class[] contextClass = new Class[0];
        Set<TypeKeys> classes = new HashSet<>();
        Set<Dependency> deps = new HashSet<>();
        Set<Class<?>> sets = new HashSet<>();

        classes.add(TypeKeys.of(ComponentMarker.class));

        for (Class<?> klass : contextClass) {
            if (klass == null) {
                throw new NullPointerException("Null interface");
            }
            classes.add(TypeKeys.of(klass));
        }

        Dependency dependency = Dependency.required(Context.class);
        // A component may not depend on a type it provides.
        if (classes.contains(dependency.type)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        deps.add(dependency);

        // The name is built from the Context only when the value is requested.
        ContextNamedFactory supplier = new ContextNamedFactory(name, contextBuilder);
        return new Component(null, new HashSet(classes), new HashSet(deps), 0, 1, supplier, sets);
    }


    /**
     * Functional interface for building a name for the component.
     */
    public interface ContextNameProvider<T> {
        String provideName(Context context);
    }
}
