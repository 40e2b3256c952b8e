/*
 * Immutable wrapper around a single Owner reference.
 */
package ellazo;

public final class Holder {
    public final Owner owner;

    public Holder(Owner owner) {
        this.owner = owner;
    }
}
