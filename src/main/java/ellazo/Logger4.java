/*
 * Static helpers that write debug and error messages to standard error; logError also prints the
 * throwable's stack trace. The nested SecurityManager subclass makes getClassContext public,
 * exposing the classes on the current call stack.
 */
package ellazo;

public final class Logger4 {

    public static CallerSecurityManager securityManager;
    public static boolean enabled;

    public static final void logDebug(String msg) {
        System.err.println("" + msg);
    }

    public static final void logError(String msg, Throwable throwable) {
        System.err.println(msg);
        System.err.println("Reported exception:");
        throwable.printStackTrace();
    }

    public static final class CallerSecurityManager
            extends SecurityManager {
        @Override
        public final Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }
}
