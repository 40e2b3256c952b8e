/*
 * Holds a lookup target and a lookup callback in final fields.
 */
package ellazo;

public final class TypedPair {
    public final LookupTarget left;
    public final LookupCallback right;

    public TypedPair(LookupTarget left, LookupCallback right) {
        this.left = left;
        this.right = right;
    }

}
