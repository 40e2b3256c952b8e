/*
 * A stateless marker class whose one shared object is INSTANCE.
 */
package ellazo;

public final class UninitializedValue {
    /**
     * Equality is identity, since the class does not override equals.
     */
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
