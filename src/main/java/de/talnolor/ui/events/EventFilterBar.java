/*
 * Builds a bar of event category filters from EventCategoryProvider. It is laid out either as a
 * row of check boxes or, when the vertical attribute is set, as a radio list with an all-events
 * entry. A check box change recomputes the filter key in notifyChange, and a radio selection goes
 * through onRadioChecked to applyCategory. Both paths report the key, or null for no category, to
 * the FilterChangeListener. Every radio selection also reports the button text to the
 * CategorySelectListener.
 */
package de.talnolor.ui.events;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.view.ContextThemeWrapper;

import de.talnolor.android.R;

public class EventFilterBar extends LinearLayout {
    private boolean vertical;
    private EventCategoryProvider categories;
    private CheckBox[] checkBoxes;
    private RadioGroup radioGroup;
    private FilterChangeListener filterListener;
    CategorySelectListener categoryListener;
    private String filter;

    public EventFilterBar(Context context) {
        this(context, null);
    }

    public EventFilterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventFilterBar(Context context, AttributeSet attrs, int defStyle) {
        // The base context is wrapped in a dark or light theme chosen by the EVENT_FILTER_BAR_DARK
        // config flag, which defaults to dark. This happens before any attributes are read, so
        // every child inflated later uses that theme.
        super(new EventFilterThemeContext(context), attrs, defStyle);
        readAttributes(attrs);
    }

    public void setFilter(String filter) {
        this.filter = filter;
        // Check boxes exist only in horizontal mode; in vertical mode only the filter is stored.
        if (vertical) {
            return;
        }
        // Each setChecked call that changes a box fires onCheckChanged, so a listener that is
        // already set hears every change separately. notifyChange may then overwrite the stored
        // filter. A filter that matches no category leaves all boxes unchecked.
        for (CheckBox cb : checkBoxes) {
            cb.setChecked(false);
        }
        int i = categories.indexOf(filter);
        if (i >= 0) {
            checkBoxes[i].setChecked(true);
        }
    }

    public String getFilter() {
        return filter;
    }

    public void setOnFilterChangeListener(FilterChangeListener filterListener) {
        this.filterListener = filterListener;
        // In horizontal mode the new listener is told the current filter at once, computed from
        // the boxes.
        if (!vertical) {
            notifyChange();
        }
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.eventFilterBar, 0, 0);
        try {
            // Index 0 of the eventFilterBar styleable is read as the vertical flag, and a missing
            // value means horizontal.
            vertical = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
        // The categories and the orientation must be set before buildViews, which sizes the check
        // box array from them and chooses the widgets.
        categories = new EventCategoryProvider(getContext());

        setOrientation(vertical ? VERTICAL : HORIZONTAL);

        buildViews();
    }

    private void buildViews() {
        checkBoxes = new CheckBox[categories.getCount()];

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The vertical layout is always inflated so the radio group can be found, but it is
        // attached to this bar only in vertical mode. In horizontal mode the check boxes are added
        // straight to the bar.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.haf_button_event_category_vertical, this,
                false);

        radioGroup = root.findViewById(de.talnolor.common.R.id.radio_group_event_filter);
        for (int i = 0; i < categories.getCount(); i++) {
            addCategory(i);
        }

        if (vertical) {
            RadioButton allEvents = root.findViewById(de.talnolor.common.R.id.radio_all_events);
            allEvents.setOnClickListener(new CategoryClickListener());
            // The tag -1 marks the all-events entry, while category radios carry their index from
            // 0 up. The click and check handlers tell them apart by the sign of the tag.
            allEvents.setTag(de.talnolor.common.R.id.tag_event_group_index, -1);
            radioGroup.setOnCheckedChangeListener(this::onRadioChecked);

            addView(root);
        }
    }

    private void onRadioChecked(RadioGroup group, int id) {
        RadioButton checkedRadioButton = group.findViewById(group.getCheckedRadioButtonId());
        // For the all-events radio catId is -1, so applyCategory clears the filter to null.
        int catId = (Integer) checkedRadioButton.getTag(de.talnolor.common.R.id.tag_event_group_index);
        categoryListener.onCategorySelected(checkedRadioButton.getText().toString());
        applyCategory(catId);
    }

    private void addCategory(int i) {
        if (!vertical) {
            CheckBox button = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.haf_button_event_category, this, false);

            button.setText(categories.getName(i));
            button.setBackgroundResource(categories.getBackgroundResource(i));
            button.setOnCheckedChangeListener(this::onCheckChanged);

            checkBoxes[i] = button;

            addView(button);
        } else {
            // A divider is added before every category radio button.
            radioGroup.addView(createDivider());

            RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.haf_button_event_radiobutton, this, false);

            button.setText(categories.getName(i));

            Drawable d = categories.getCategoryIcon(i);
            Drawable[] dArray = button.getCompoundDrawables();
            // Puts the category icon on the left and keeps the right drawable from the inflated
            // layout, and drops the top and bottom drawables.
            button.setCompoundDrawablesWithIntrinsicBounds(d, null, dArray[2], null);

            button.setOnClickListener(new CategoryClickListener());
            button.setTag(de.talnolor.common.R.id.tag_event_group_index, i);
            button.setContentDescription(getContext().getString(de.talnolor.common.R.string.haf_descr_events_category, button.getText()));

            radioGroup.addView(button);
        }
    }

    private void onCheckChanged(CompoundButton compoundButton, boolean b) {
        notifyChange();
    }

    private View createDivider() {
        return LayoutInflater.from(getContext()).inflate(de.talnolor.common.R.layout.haf_divider_horizontal_indent_big, this, false);
    }

    /**
     * Takes the key of the first checked box; when none is checked, the filter is cleared.
     */
    private void notifyChange() {
        // Example: with boxes 1 and 2 checked the filter becomes the key of category 1, and with
        // no box checked it stays null.
        filter = null;
        for (int i = 0; i < categories.getCount(); i++) {
            if (checkBoxes[i].isChecked()) {
                filter = categories.getKey(i);
                break;
            }
        }
        if (filterListener != null) {
            filterListener.onFilterChanged(filter);
        }
    }

    private void applyCategory(int catId) {
        // Example: catId 2 gives the key of category 2, and catId -1 gives null.
        filter = catId < 0 ? null : categories.getKey(catId);
        if (filterListener != null) {
            filterListener.onFilterChanged(filter);
        }
    }

    public void setCategorySelectListener(CategorySelectListener categorySelectListener) {
        categoryListener = categorySelectListener;
    }

    public interface CategorySelectListener {
        void onAllEventsSelected();
        void onCategorySelected(String filter);
    }

    private class CategoryClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            // Reports all events only for the entry tagged -1, and needs a category
            // listener to be set first.
            if ((Integer) view.getTag(de.talnolor.common.R.id.tag_event_group_index) < 0) {
                categoryListener.onAllEventsSelected();
            }
        }
    }

    public interface FilterChangeListener {
        void onFilterChanged(String filter);
    }

    private static class EventFilterThemeContext extends ContextThemeWrapper {

        EventFilterThemeContext(Context base) {
            super(base, MainConfig.instance.getBoolean("EVENT_FILTER_BAR_DARK", true) ? R.style.HaConTheme_DarkEventFilterBar : R.style.HaConTheme_LightEventFilterBar);
        }
    }
}
