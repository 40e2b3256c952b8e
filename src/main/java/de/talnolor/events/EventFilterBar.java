/*
 * A bar of radio buttons that filters events by group. setEventGroups rebuilds it from a
 * collection of groups: it adds a divider and a button for each non-null group to an inflated
 * RadioGroup that already contains an all-events button. Every button shares one click listener
 * and keeps its group id in a view tag, where null means all events. The group whose id equals
 * selectedGroupId is checked again after each rebuild. Both listener objects receive this bar as
 * an argument.
 */
package de.talnolor.events;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.talnolor.android.events.R;
import de.talnolor.data.request.events.EventGroup;
import de.talnolor.utils.EventResourceProvider;
import de.talnolor.utils.ViewUtils;

import ellazo.FilterCheckedListener;
import ellazo.FilterClickListener;

import java.util.Collection;

public class EventFilterBar extends FrameLayout {
    public static final int defaultCheckedId = 0;
    public String selectedGroupId;
    public RadioGroup categoryGroup;
    public CategorySelectListener categorySelectListener;
    public OnFilterChangeListener filterChangeListener;
    public final FilterClickListener clickListener = new FilterClickListener(0, this);

    public EventFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setCategorySelectListener(CategorySelectListener categorySelectListener) {
        this.categorySelectListener = categorySelectListener;
    }

    public void setEventGroups(Collection<EventGroup> eventGroups) {
        // Clears the previous RadioGroup, so each call rebuilds the whole bar and the generated
        // ids of earlier buttons no longer apply.
        removeAllViews();
        // create RadioGroup and add filters as children to it
        categoryGroup = (RadioGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_event_category_selection, this, false);
        // A value of -1 means no group matched selectedGroupId, and in that case nothing is
        // checked below.
        int checkedId = -1;
        for (EventGroup eventGroup : eventGroups) {
            if (eventGroup != null) {
                // add inset divider
                categoryGroup.addView(LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horizontal_indent_big, this, false));

                // create RadioButton
                RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.haf_button_event_radiobutton, this, false);

                button.setText(eventGroup.getName());
                Drawable filterIcon = EventResourceProvider.getFilterIcon(getContext(), eventGroup);
                // Index 2 is the end drawable from the button layout. It is kept while the start
                // drawable is replaced by the group's filter icon.
                Drawable arrowIcon = button.getCompoundDrawables()[2];
                button.setCompoundDrawablesWithIntrinsicBounds(filterIcon, null, arrowIcon, null);

                // attach listener to RadioButton and store filter ID in the tag
                button.setOnClickListener(clickListener);
                button.setTag(R.id.tag_event_group_id, eventGroup.getId());
                // A generated id makes each button unique, so that RadioGroup.check can target it.
                button.setId(ViewUtils.generateViewId());

                button.setContentDescription(getContext().getString(R.string.haf_descr_events_category, button.getText()));

                // remember the selected filter to check it
                int id = button.getId();
                // Requires a non-null group id. If several groups match selectedGroupId, the last
                // one is checked.
                if (eventGroup.getId().equals(selectedGroupId)) checkedId = id;
                categoryGroup.addView(button);
            }
        }

        // add listener to the "all categories" button
        RadioButton view = categoryGroup.findViewById(R.id.radio_all_events);
        view.setOnClickListener(clickListener);
        // A null tag marks the all-events choice.
        view.setTag(R.id.tag_event_group_id, null);

        // add general listener to RadioGroup
        categoryGroup.setOnCheckedChangeListener(new FilterCheckedListener(this));

        // Checking happens after the checked-change listener is set, so that listener also sees
        // this restored selection.
        if (checkedId != -1)
            categoryGroup.check(checkedId);
        addView(categoryGroup);
    }

    public void setOnFilterChangeListener(OnFilterChangeListener filterChangeListener) {
        this.filterChangeListener = filterChangeListener;
    }

    public interface CategorySelectListener {
        void onCategorySelected(String groupId);

        void onAllEventsSelected();
    }

    public interface OnFilterChangeListener {
        void onFilterChanged(String selectedGroupId);
    }
}
