/*
 * Adapts one BaseFragment to two callbacks: it builds an AboEventsPresenter from the fragment's
 * context, and it forwards changed options to onPermissionsResult as a map.
 */
package ellazo;

import androidx.fragment.app.Fragment;

import java.util.Map;

public final class FragmentPresenterCallbacks implements Consumer2, FiltersCallback {

    public final BaseFragment host;

    public FragmentPresenterCallbacks(BaseFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final Presenter createPresenter(Object parent) {
        // The host must be a PresenterFragment that is attached to a context, or the cast or
        // requireContext fails.
        Fragment fragment = (PresenterFragment) this.host;
        AboEventsBase events = (AboEventsBase) parent;
        int defaultValue = PresenterFragment.DEFAULT_VALUE;
        return new AboEventsPresenter(fragment.requireContext(), events);
    }

    @Override
    public final void onFiltersChanged(Object option) {
        this.host.onPermissionsResult((Map) option);
    }
}
