package ellazo;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * A home module that shows a screen (a fragment) inside its card: the home screen binds it to its
 * child fragment manager once its view exists (as {@link HomeModuleAttachable#attachToLifecycle}).
 */
public interface FragmentHostModule extends HomeModuleAttachable {
    void bind(FragmentManager fragmentManager, LifecycleOwner lifecycleOwner);

    @Override
    default void attachToLifecycle(FragmentManager fragmentManager, LifecycleOwner lifecycleOwner) {
        bind(fragmentManager, lifecycleOwner);
    }
}
