/*
 * Runs a one-time static setup when the class loads. It builds a synthetic stack frame named after
 * CoroutineCreationMarker under the _COROUTINE. prefix, then resolves two class names by canonical
 * name. When a lookup throws, it falls back to fixed Kotlin names. The only value the class
 * exposes is DEBUG_MODE, fixed at 0.
 */
package ellazo;

public final class CoroutineDebugInfo {
    public static final int DEBUG_MODE;

    // Resolves the class names used for stack trace recovery.
    static {
        DEBUG_MODE = 0;
        Throwable exception = new Exception();
        String simpleName = CoroutineCreationMarker.class.getSimpleName();
        // Frame 0 of a freshly created exception is this initializer, so the synthetic frame
        // borrows its file name and line number.
        StackTraceElement element = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object canonicalName;
        try {
            canonicalName = ContinuationBase.class.getCanonicalName();
        } catch (Throwable t) {
            // A failed lookup is kept as a failure value instead of being thrown, so
            // exceptionOrNull below can pick the fallback name.
            canonicalName = FailureFactory.createFailure(t);
        }
        String baseContinuationClassName = (String) (ResultInspector.exceptionOrNull(canonicalName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : canonicalName);
        Object recoveryCanonicalName;
        try {
            recoveryCanonicalName = CoroutineDebugInfo.class.getCanonicalName();
        } catch (Throwable t) {
            recoveryCanonicalName = FailureFactory.createFailure(t);
        }
        String stackTraceRecoveryClassName = (String) (ResultInspector.exceptionOrNull(recoveryCanonicalName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryCanonicalName);
    }

}
