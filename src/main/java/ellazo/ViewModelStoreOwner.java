package ellazo;

import androidx.lifecycle.ViewModelStore;

/**
 * Implemented by anything that holds a ViewModelStore to hand out.
 */
public interface ViewModelStoreOwner {
    /**
     * Returns owned {@link ViewModelStore}
     *
     * @return a {@code ViewModelStore}
     */
    ViewModelStore getViewModelStore();
}
