package ellazo;

public abstract class ViewModelProviderFactory {

    public static LoaderManagerImpl create(LifecycleOwner owner) {
        // owner must also implement ViewModelStoreOwner, or the cast fails.
        return new LoaderManagerImpl(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
