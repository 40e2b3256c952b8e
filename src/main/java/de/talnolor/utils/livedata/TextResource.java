/*
 * Pairs a string resource id with optional format arguments, stored as given.
 */
package de.talnolor.utils.livedata;

public class TextResource {
    public final int resId;

    public final Object[] args;

    public TextResource(int resId) {
        // The cast makes args itself null, not a one-element array holding null.
        this(resId, (Object[]) null);
    }

    public TextResource(int resId, Object... args) {
        this.resId = resId;
        this.args = args;
    }

}
