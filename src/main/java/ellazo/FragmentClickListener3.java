/*
 * Click listener shared by two fragments, with the action chosen by kind. Kind 0 passes the click
 * to PoiDetailsFragment's directions handler. Every other kind treats the fragment as a
 * TrainSearchFragment and updates its request filter. The fragment's type must match the kind, or
 * the cast fails.
 */
package ellazo;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.siemens.sdk.flow.poi.presentation.details.PoiDetailsFragment;

public final class FragmentClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public FragmentClickListener3(Fragment fragment, int n) {
        this.kind = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Fragment fragment = this.fragment;
        switch (n) {
            default: {
                TrainSearchFragment trainSearchFragment = (TrainSearchFragment)fragment;
                // A checked country box sets the filter from getUicFilter, and an unchecked box
                // clears it to null.
                trainSearchFragment.requestParams.filter = trainSearchFragment.getCountryCheckBox().isChecked() ? trainSearchFragment.getUicFilter() : null;
                break;
            }
            case 0: {
                PoiDetailsFragment.onDirectionsButtonClick((PoiDetailsFragment)fragment, view);
                break;
            }
        }
    }
}
