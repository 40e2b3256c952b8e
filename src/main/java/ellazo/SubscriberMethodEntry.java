/*
 * Describes one event-bus subscriber method with its event type, thread mode, priority and sticky
 * flag. Equality uses a lazily built text key made of the declaring class, the method name and the
 * event type, while hashing uses the Method itself.
 */
package ellazo;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethodEntry {
    public final Class<?> eventType;
    public final Method method;
    public String methodKey;
    public final int priority;
    public final boolean sticky;
    public final ThreadMode threadMode;

    public SubscriberMethodEntry(Method method2, Class<?> cls, ThreadMode threadMode2, int i, boolean z) {
        this.method = method2;
        this.threadMode = threadMode2;
        this.eventType = cls;
        this.priority = i;
        this.sticky = z;
    }

    /**
     * Built at most once under this entry's lock. For example, method onEvent in class a.A with
     * event a.E gives a.A#onEvent(a.E, with no closing parenthesis.
     */
    public final synchronized void buildMethodKey() {
        if (this.methodKey == null) {
            StringBuilder sb = new StringBuilder(64);
            sb.append(this.method.getDeclaringClass().getName());
            sb.append('#');
            sb.append(this.method.getName());
            sb.append('(');
            sb.append(this.eventType.getName());
            this.methodKey = sb.toString();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubscriberMethodEntry)) {
            return false;
        }
        buildMethodKey();
        SubscriberMethodEntry subscriberMethodEntry = (SubscriberMethodEntry) obj;
        // Each entry builds its own key under its own lock, one after the other, so two locks are
        // never held at the same time.
        subscriberMethodEntry.buildMethodKey();
        return this.methodKey.equals(subscriberMethodEntry.methodKey);
    }

    @Override
    public final int hashCode() {
        return this.method.hashCode();
    }
}
