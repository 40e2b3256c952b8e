/*
 * Decides at class load whether the code is running on a real Android runtime: a platform class
 * must load and the Robolectric test framework must be absent.
 */
package ellazo;

public final class RuntimeEnvironment {
    public static final Class<?> memoryClass;
    public static final boolean robolectricPresent;

    static {
        Class<?> cls;
        Class<?> cls2;
        try {
            cls = Class.forName("libcore.io.Memory");
        } catch (Throwable unused) {
            cls = null;
        }
        memoryClass = cls;
        try {
            cls2 = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable unused2) {
            cls2 = null;
        }
        robolectricPresent = cls2 != null;
    }

    public static boolean isAndroidRuntime() {
        return memoryClass != null && !robolectricPresent;
    }
}
