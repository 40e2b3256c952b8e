/*
 * Creates the shared DefaultValues instance once, when the class loads, after five
 * MapHelper.checkEmptyMap calls.
 */
package ellazo;

public final class Defaults2 {
    public static final DefaultValues defaults;

    static {
        MapHelper.checkEmptyMap();
        MapHelper.checkEmptyMap();
        MapHelper.checkEmptyMap();
        MapHelper.checkEmptyMap();
        MapHelper.checkEmptyMap();
        defaults = new DefaultValues();
    }
}
