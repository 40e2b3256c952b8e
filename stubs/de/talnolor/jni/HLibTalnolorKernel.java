// Stand-in for the offline timetable kernel's native interface (a native library that is not to be had):
// one kernel instance, with no timetable data loaded.
package de.talnolor.jni;

public final class HLibTalnolorKernel {
    private static final HLibTalnolorKernel INSTANCE = new HLibTalnolorKernel();

    private HLibTalnolorKernel() {
    }

    public static HLibTalnolorKernel getInstance() {
        return INSTANCE;
    }

    /**
     * The kernel's answer to a connection query. This stand-in has no timetable, so every query fails
     * with a ConnectionException: the offline search mode is not possible.
     */
    public static <T> T requireKernel() throws ellazo.ConnectionException {
        throw new ellazo.ConnectionException(new ellazo.ConnectionError(
                ellazo.ConnectionError.ErrorCode.REQUEST_SEARCHMODE_IMPOSSIBLE, "no offline timetable"));
    }

    /**
     * A call into the kernel, as the HLib* wrappers make it for each native member. No kernel is
     * loaded here, so every call fails.
     */
    public static Object invoke() {
        throw new UnsupportedOperationException("no offline timetable kernel");
    }
}
