// Stand-in for the offline timetable kernel's native string (see HLibTalnolorKernel): a string the
// kernel's queries read, kept on the Java side.
package de.talnolor.jni;

public final class HLibString {
    private final StringBuilder value;

    public HLibString(int capacity) {
        value = new StringBuilder(capacity);
    }
}
