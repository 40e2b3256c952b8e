/*
 * Fragment that sets its title and default menu actions when attached and builds its view once,
 * reusing it on every later onCreateView.
 */
package ellazo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;
import de.talnolor.app.menu.navigationactions.TrainSearch;

/**
 * Screen for "my train"; its empty layout offers a button that opens the train search.
 */
public class MyTrainFragment extends BaseFragment implements MyTrainView {

    public static final int REQUEST_ID = 0;

    public ViewGroup container;

    public MyTrainFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        setTitle(getString(R.string.haf_nav_title_mytrain));
        setDefaultMenuActionsEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the field, so inflation and listener setup happen only on
        // the first call and later calls return the same view object.
        if (this.container == null) {
            this.container = (ViewGroup) inflater.inflate(R.layout.haf_screen_mytrain_empty, container, false);
            View emptyButton = this.container.findViewById(R.id.mytrain_call_trainsearch);
            // If the layout has no such button, no listener is set.
            if (emptyButton != null) {
                // The activity and navigator are looked up at click time, so both must be
                // available when the button is tapped.
                emptyButton.setOnClickListener(v -> TrainSearch.INSTANCE.execute(requireActivity(), TalnolorNavigationProvider.getNavigator(this)));
            }
        }
        return this.container;
    }
}
