/*
 * An IntCondition that matches exactly one int, the value given at construction.
 */
package ellazo;

public final class IntMatcher implements IntCondition {
    public final int value;

    public IntMatcher(int value) {
        this.value = value;
    }

    @Override
    public final boolean matches(int i) {
        return this.value == i;
    }
}
