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
}
