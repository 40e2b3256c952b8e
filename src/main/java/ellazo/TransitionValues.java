/*
 * Holds a view together with a map of captured values and a list of transitions. Equality and
 * hashing use only the view and the values.
 */
package ellazo;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues {

    public final ArrayList<androidx.transition.Transition> transitions = new ArrayList<>();
    public final HashMap values = new HashMap();
    public View view;

    @Deprecated
    public TransitionValues() {
    }

    public TransitionValues(View view) {
        this.view = view;
    }

    public final boolean equals(Object obj) {
        // The view is compared by reference, the values map with equals, and the transitions list
        // is ignored.
        if ((obj instanceof TransitionValues) && this.view == ((TransitionValues) obj).view && this.values.equals(((TransitionValues) obj).values)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Needs a non-null view; the no-argument constructor leaves it null. toString calls this
        // as well.
        return this.values.hashCode() + (this.view.hashCode() * 31);
    }

    public final String toString() {
        String str = TextJoiner.newBuilder("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ")
                .append(this.view).append("\n").toString();
        String result = StringConcat.concat(str, "    values:");
        // Keys are cast to String while iterating, and each entry is appended as "key: value"
        // followed by a newline.
        for (String key : (Set<String>) this.values.keySet()) {
            result = result + "    " + key + ": " + this.values.get(key) + "\n";
        }
        return result;
    }
}
