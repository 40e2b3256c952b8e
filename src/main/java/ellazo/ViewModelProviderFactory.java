/*
 * Builds a LoaderManagerImpl for an owner that must also be a ViewModelStoreOwner; for any other
 * owner, the cast throws ClassCastException.
 */
package ellazo;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManagerImpl;

public abstract class ViewModelProviderFactory {

    public static LoaderManagerImpl create(LifecycleOwner owner) {
        return new LoaderManagerImpl(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
