/*
 * A single shared screen state instance whose string form is "Active".
 */
package ellazo;

public final class ActiveState implements ScreenState {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
