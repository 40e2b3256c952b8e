/*
 * Function that takes an Integer index and returns whether the pager has an item after it; with 5
 * items, index 3 gives true and index 4 gives false.
 */
package ellazo;

import kotlin.jvm.functions.Function1;

public final class HasNextPredicate implements Function1 {
    public final ItemPager list;

    public HasNextPredicate(ItemPager list) {
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        ItemPager pager = list;
        return Boolean.valueOf(intValue < pager.items.size() - 1);
    }
}
