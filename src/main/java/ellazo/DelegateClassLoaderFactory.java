/*
 * Creates a DelegateLastClassLoader that searches its own dex path before it asks the given parent
 * loader.
 */
package ellazo;

import dalvik.system.DelegateLastClassLoader;

public final class DelegateClassLoaderFactory {

    public static DelegateLastClassLoader createDelegateLastClassLoader(
            String dexPath,
            ClassLoader parent
    ) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

}
