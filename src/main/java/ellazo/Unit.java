package ellazo;

/**
 * Holds one shared instance in INSTANCE, created when the class loads, whose string form is
 * "kotlin.Unit".
 */
public final class Unit {

    public static final Unit INSTANCE;
    static {
        Unit instance = new Unit();
        INSTANCE = instance;
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
