/*
 * Exposes a single DefaultSettings, created when the class loads and shared through instance.
 */
package ellazo;

public final class DefaultSettings extends BaseSingleton {

    public static final DefaultSettings instance =new DefaultSettings();
}
