package ellazo;

import android.content.Context;

public final class PackageNameProvider implements ValueFactory {
    public final ValueProvider<Context> contextProvider;

    public PackageNameProvider(ValueProvider<Context> provider) {
        this.contextProvider = provider;
    }

    /**
     * Rejects a null package name with an exception instead of passing it on as an injected value.
     */
    @Override
    public final Object get() {
        String packageName = this.contextProvider.get().getPackageName();
        if (packageName != null) {
            return packageName;
        }
        // Failing early here keeps a null out of anything that depends on this value.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
