/*
 * Tests whether an Integer index is the last position in the list's items; with three items, only
 * index 2 yields true.
 */
package ellazo;

import kotlin.jvm.functions.Function1;

public final class LastIndexPredicate implements Function1 {

    public final ItemList list;

    public LastIndexPredicate(ItemList list) {
        this.list = list;
    }

    @Override
    public final Object invoke(Object it) {
        Integer index = (Integer) it;
        ItemList list = this.list;
        return index.intValue() == list.items.size() - 1;
    }
}
