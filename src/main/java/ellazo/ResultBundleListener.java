/*
 * Applies a fragment result to the fragment it was built for, choosing how by the type fixed at
 * construction. Type 0 copies the selected location into the train search's start parameter unless
 * the search was canceled. Any other type writes the returned text into the via input field and
 * puts the cursor after it.
 */
package ellazo;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import de.talnolor.data.Location;
import de.talnolor.utils.ParcelUtilsKt;

public final class ResultBundleListener implements FragmentResultListener {

    public final int type;
    public final BaseFragment target;

    public ResultBundleListener(BaseFragment target, int predefinedType) {
        this.type = predefinedType;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Type 0 expects a TrainSearchFragment target, and any other type a
        // ViaInputFragment; a different target fails the cast.
        switch (type) {
            case 0:
                TrainSearchFragment trainSearchFragment = (TrainSearchFragment) this.target;
                // A canceled search leaves the current start untouched.
                if (!bundle.getBoolean("LocationSearch.Canceled")) {
                    Location location = ParcelUtilsKt.getLocation(bundle, "LocationSearch.ResultLocation");
                    trainSearchFragment.requestParams.setStart(location);
                    return;
                }
                return;
            default:
                ViaInputFragment locationSearchFragment = (ViaInputFragment) this.target;
                String locationText = bundle.getString("LocationCameraInputScreen.LocationResultText", "");
                locationSearchFragment.getInputEditText().setText(locationText);
                // Setting the selection to the text length puts the cursor after the last
                // character. A missing key gives an empty string and position 0.
                locationSearchFragment.getInputEditText().setSelection(locationText.length());
        }
    }
}
