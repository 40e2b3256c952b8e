package ellazo;

public final class Holder2 {
    /**
     * The single shared instance; the class holds no state.
     */
    public static final Holder2 INSTANCE = new Holder2();
}
