/*
 * Maps permission names to granted flags, with helpers for checking grants and printing results.
 */
package ellazo;

import java.util.HashMap;
import java.util.Map;

public final class PermissionCheckResultMap extends HashMap<String, Boolean> {
    public PermissionCheckResultMap(int i) {
        super(i);
    }

    /**
     * An empty map is not all granted. Otherwise every key must map to true.
     */
    public final boolean allGranted() {
        boolean z = !isEmpty();
        for (String isGranted : keySet()) {
            z = z && isGranted(isGranted);
        }
        return z;
    }

    /**
     * Missing keys count as not granted.
     */
    public final boolean isGranted(String str) {
        return containsKey(str) && ((Boolean) get(str)).booleanValue();
    }

    @Override
    public final String toString() {
        String str;
        // Prints, for example, <PermissionCheckResultMap; CAMERA: true; > or
        // <PermissionCheckResultMap; EMPTY>.
        if (isEmpty()) {
            str = "<PermissionCheckResultMap; EMPTY";
        } else {
            str = "<PermissionCheckResultMap; ";
            for (String str2 : keySet()) {
                str = str + str2 + ": " + get(str2) + "; ";
            }
        }
        return str + ">";
    }

    public PermissionCheckResultMap(Map<String, Boolean> map) {
        super(map);
    }
}
