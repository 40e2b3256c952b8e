/*
 * Rewrites a Firebase registrar's components: each named component is rebuilt with a factory that
 * wraps its name and the original component. Unnamed ones pass through unchanged, and the order is
 * kept.
 */
package ellazo;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NamedComponentProcessor implements ComponentRegistrarProvider {
    public NamedComponentProcessor() {
    }

    @Override
    public final List<Component<?>> getComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        Iterator<Component<?>> it = componentRegistrar.getComponents().iterator();
        while (it.hasNext()) {
            Component<?> next = it.next();
            String name = next.name;
            if (name != null) {
                // All other constructor arguments come from the original; only the sixth is
                // replaced by the wrapping factory.
                next = new Component<>(name, next.b, next.c, next.d, next.e, new NamedComponentFactory(name, next), next.g);
            }
            arrayList.add(next);
        }
        return arrayList;
    }
}
