/*
 * Null-tolerant equality: the same reference or two nulls give true, a null first argument
 * otherwise gives false, and any other case uses obj.equals(obj2).
 */
package ellazo;

import javax.annotation.CheckForNull;

public final class ObjectsUtil {
    public static boolean equalsNullSafe(@CheckForNull Object obj, @CheckForNull Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj == null || !obj.equals(obj2)) {
            return false;
        }
        return true;
    }
}
