/*
 * Supplies the Ad stored in AdModule.instance through one shared AdProvider, and throws
 * NullPointerException while that field is null.
 */
package ellazo;

public final class AdProvider implements Provider2 {
    @Override
    public Object get() {
        Ad ad = AdModule.instance;
        if (ad != null) {
            return ad;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class InstanceHolder {
        public static final AdProvider instance = new AdProvider();
    }
}
