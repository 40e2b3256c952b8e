/*
 * Handles clicks for two kinds of target, chosen by type. Type 0 treats the target as an
 * EventFilterBar and reports that all events were selected. Any other type treats it as a
 * ScopedOwner and shows a dialog that lists its delay times.
 */
package ellazo;

import android.view.View;
import android.widget.ArrayAdapter;

import de.talnolor.android.R;
import de.talnolor.events.EventFilterBar;

public final class FilterClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public FilterClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0x00: {
                EventFilterBar eventFilterBar = (EventFilterBar) this.target;
                var select = eventFilterBar.categorySelectListener;
                // Does nothing when the filter bar has no category listener.
                if (select != null) {
                    select.onAllEventsSelected();
                }
                break;
            }
            default: {
                // A target of the wrong class for its type code fails with ClassCastException.
                ScopedOwner coreActivity = (ScopedOwner) this.target;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(coreActivity.requireContext());
                String string = coreActivity.getResources().getString(R.string.haf_push_delay_time);
                builder.setTitle(string);
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(coreActivity.requireContext(), android.R.layout.simple_list_item_1);
                arrayAdapter.addAll(coreActivity.delayTimes);
                // PushDelayDialogListener, bound to the same owner, handles the delay the user
                // picks.
                builder.setAdapter(arrayAdapter, new PushDelayDialogListener(coreActivity));
                builder.show();
                break;
            }
        }
    }
}
