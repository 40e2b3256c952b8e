/*
 * Orders objects as NamedItem by comparing their name strings; an argument of another type fails
 * the cast, and a null name throws.
 */
package ellazo;

import java.util.Comparator;

public final class ByNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((de.talnolor.data.NamedItem) obj).name.compareTo(((de.talnolor.data.NamedItem) obj2).name);
    }
}
