/*
 * LiveData observer whose behaviour is chosen by kind. Kind 0 updates one entry of a
 * SelectionViewModel and republishes whether any entry is selected. Every other kind writes a
 * reminder summary for a minute count onto a button. What target, payload and the observed value
 * must be depends on kind, so callers have to pair them to match or the casts throw.
 */
package ellazo;

import androidx.lifecycle.Observer;
import de.talnolor.ui.view.ComplexButton;

import java.util.HashMap;
import java.util.Iterator;

public final class ChangeHandler implements Observer {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ChangeHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                final SelectionViewModel viewModel = (SelectionViewModel)target;
                final SearchSuggestion.SuggestionType type = (SearchSuggestion.SuggestionType)payload;
                Boolean obj = (Boolean) value;
                SelectionViewModel.Selection selection = (SelectionViewModel.Selection)viewModel.entries.get(type);
                boolean b = false;
                // A null value counts as not selected. The entry for type must already exist in
                // entries, or this assignment throws NullPointerException.
                selection.selected = (obj != null) && obj;

                // true as soon as any entry is selected
                HashMap<SearchSuggestion.SuggestionType, SelectionViewModel.Selection> selections = viewModel.entries;
                for(Iterator iterator = selections.values().iterator(); iterator.hasNext(); ) {
                    Object element = iterator.next();
                    if (((SelectionViewModel.Selection)element).selected) {
                        b = true;
                        break;
                    }
                }

                MappedLiveData<Boolean> liveData = viewModel.liveData;
                Boolean bool = liveData.getValue();
                // Writes only when the flag changes or has no value yet, so observers are not
                // notified again with the same value. For example, a second selection while one is
                // already selected leaves the existing true untouched.
                if (bool == null || bool.booleanValue() != b) {
                    liveData.setValue(b);
                }
                return;
            default:
                final ReminderDialogFragment fragment = (ReminderDialogFragment)this.target;
                final ComplexButton button = (ComplexButton) this.payload;
                // A null minute value throws when intValue is called.
                Integer minutes = (Integer) value;
                int requestCode = ReminderDialogFragment.requestCode;
                button.setSummaryText(fragment.formatSummary(minutes.intValue()));

        }
    }
}
