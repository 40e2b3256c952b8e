package ellazo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectionCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public static final ScanState[] holders = new ScanState[4];

    public static final class ScanState {
        public Class<?> targetClass;
        public boolean flagged;
        public final ArrayList items = new ArrayList();
        public final HashMap byKey = new HashMap();
        public final HashMap byName = new HashMap();
        public final StringBuilder keyBuilder = new StringBuilder(128);

        /**
         * Records the declaring class of the method under the key "methodName>typeName".
         * Returns false and keeps the earlier entry if that earlier class is not a superclass of this one.
         */
        public final boolean recordMethod(Method method, Class<?> output) {
            StringBuilder builder = this.keyBuilder;
            builder.setLength(0);
            String key = builder.append(method.getName()).append('>').append(output.getName()).toString();
            Class<?> declaringClass = method.getDeclaringClass();
            HashMap keyMap = this.byName;
            Class previous = (Class) keyMap.put(key, declaringClass);
            if (previous != null && !previous.isAssignableFrom(declaringClass)) {
                keyMap.put(key, previous);
                return false;
            }
            return true;
        }
    }
}
