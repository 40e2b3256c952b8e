/*
 * Records a reflected method with a read-only view of its arguments, and prints them as the
 * declaring class, the method name and the argument list.
 */
package ellazo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodInvocation {
    public final Method method;
    public final List<?> arguments;

    public MethodInvocation(Method method, ArrayList<?> arrayList) {
        this.method = method;
        // The list is wrapped, not copied, so later changes to the passed ArrayList still show
        // through.
        this.arguments = Collections.unmodifiableList(arrayList);
    }

    @Override
    public final String toString() {
        Object[] formatArgs = new Object[3];
        Method method = this.method;
        formatArgs[0] = method.getDeclaringClass().getName();
        formatArgs[1] = method.getName();
        formatArgs[2] = this.arguments;
        return String.format("%s.%s() %s", formatArgs);
    }
}
