/*
 * Exposes one shared HolderBase subclass instance through the static INSTANCE field.
 */
package ellazo;

public final class SingletonHolder extends HolderBase {

    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
