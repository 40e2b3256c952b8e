package ellazo;

import androidx.fragment.app.Fragment;

import com.siemens.sdk.flow.poi.presentation.PoiFragment;

public final class PoiFragmentListener implements GoogleMapProxy.OnMarkerClickListener {

    public final Fragment fragment;

    public PoiFragmentListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMarkerClick(MarkerWrapper marker) {
        // The fragment passed in must be a PoiFragment, or this cast fails.
        PoiFragment.openMarkerDetails((PoiFragment) fragment, marker);
        // The click is handled here, so the map does not also run its default marker behaviour.
        return true;
    }
}
