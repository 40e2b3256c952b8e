/*
 * Selection listener that clears the selectionHidden flag on the spinner's PopupListView whenever
 * a real item is chosen; clearing the selection does nothing.
 */
package ellazo;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final androidx.appcompat.widget.c spinner;

    public SpinnerSelectionListener(androidx.appcompat.widget.c spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // -1 is AdapterView.INVALID_POSITION, which leaves the flag alone; so does a null
        // PopupListView.
        if (position != -1) {
            PopupListView list = this.spinner.f;
            if (list != null) {
                list.selectionHidden = false;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
