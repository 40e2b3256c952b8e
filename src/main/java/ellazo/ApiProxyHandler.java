/*
 * Dispatches every call made on a dynamic proxy of TrmApi. Methods declared by Object run against
 * the handler itself. Default interface methods go to the platform helper when it supports them.
 * Every other method is resolved by the service client and invoked with the call's arguments.
 */
package ellazo;

import com.siemens.sdk.flow.repository.TrmApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

public final class ApiProxyHandler implements InvocationHandler {
    public final Class apiClass;
    public final PlatformSupport defaultMethodHandler;
    public final Object[] noArgs;
    public final ServiceClient service;

    public ApiProxyHandler(ServiceClient service) {
        this.service = service;
        this.apiClass = TrmApi.class;
        this.defaultMethodHandler = PlatformSupport.current;
        this.noArgs = new Object[0];
    }

    @Override
    @Nullable
    public Object invoke(Object proxy, Method method, @Nullable Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            // Object methods run on the handler, not on the proxy, so toString, equals and
            // hashCode never re-enter this dispatch.
            return method.invoke(this, args);
        }
        if (args == null) {
            // Reflection passes null for methods without parameters, so a resolved method always
            // receives an array, even if it is empty.
            args = this.noArgs;
        }
        PlatformSupport platform = this.defaultMethodHandler;
        // A default method takes the platform path only when both checks agree; on platforms
        // without default-method support, it is resolved through the service like any other
        // method.
        return (!platform.hasDefaultMethods || !method.isDefault()) ? this.service.resolveMethod(method).invoke(args) : platform.invokeDefaultMethod(method, this.apiClass, proxy, args);
    }
}
