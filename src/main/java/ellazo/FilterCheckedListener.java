package ellazo;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.talnolor.android.events.R;
import de.talnolor.events.EventFilterBar;

/**
 * The event filter bar's radio group listener: the checked button's group id (its tag; null for
 * "all events") becomes the bar's selection, and the bar's listeners hear its title and the id.
 */
public final class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final EventFilterBar bar;

    public FilterCheckedListener(EventFilterBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton checked = group.findViewById(checkedId);
        String groupId = (String) checked.getTag(R.id.tag_event_group_id);
        bar.selectedGroupId = groupId;
        if (bar.categorySelectListener != null) {
            bar.categorySelectListener.onCategorySelected(checked.getText().toString());
        }
        if (bar.filterChangeListener != null) {
            bar.filterChangeListener.onFilterChanged(groupId);
        }
    }
}
