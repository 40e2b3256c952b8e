/*
 * Lets an ItemCollection read an Item's enabled flag and count straight from its fields.
 */
package ellazo;

public final class ItemAccessor implements ItemCollection.Accessor<Item> {
    @Override
    public final boolean isEnabled(Item item) {
        return item.enabled;
    }

    @Override
    public final int getCount(Item item) {
        return item.count;
    }
}
