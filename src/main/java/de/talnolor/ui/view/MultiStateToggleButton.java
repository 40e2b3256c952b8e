package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.map.R;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.view.DefaultMapContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Container element for {@link ComplexToggleButton}'s, to mimic a radio button or
 * checkbox group.
 */
public class MultiStateToggleButton extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Callback interface to receive notification about selection changes.
     */
    public interface SelectionChangedListener {
        /**
         * Notifies about the currently selected buttons specified by their tags.
         *
         * @param tags tag strings of the selected buttons (in most cases only one)
         */
        void onSelectionChanged(String... tags);
    }

    /**
     * Callback interface to receive notification about map content visibility changes.
     */
    public interface MapContentVisibilityListener {

    }

    /**
     * The list of children which represent individual, emulated radio or checkbox buttons.
     */
    public List<View> buttons;
    public SelectionChangedListener selectionListener;
    public MapContentVisibilityListener mapContentListener;
    /**
     * The desired button that should shown left in the object
     */
    public int leftLayoutId;
    /**
     * The desired button that should show between the two other buttons
     */
    public int centerLayoutId;
    /**
     * The desired button that should show right in the object
     */
    public int rightLayoutId;
    /**
     * If this is true the object behaves like a checkbox group, otherwise like a radio group.
     */
    public boolean multipleChoice;
    /**
     * Determines if there should be the dividers between two child views in the object
     */
    public boolean needSeparators;

    /**
     * Instantiates a new multi state toggle button.
     */
    public MultiStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);

        setGravity(Gravity.CENTER);
        if (attrs != null) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.MultiStateToggleButton, 0, 0);
            try {
                multipleChoice = a.getBoolean(R.styleable.MultiStateToggleButton_multipleChoice,
                        false);
                needSeparators = a.getBoolean(R.styleable.MultiStateToggleButton_needSeparators,
                        true);
                leftLayoutId = a.getResourceId(R.styleable.MultiStateToggleButton_layout_left,
                        R.layout.haf_view_mstb_left);
                centerLayoutId = a.getResourceId(R.styleable.MultiStateToggleButton_layout_center,
                        R.layout.haf_view_mstb_single);
                rightLayoutId = a.getResourceId(R.styleable.MultiStateToggleButton_layout_right,
                        R.layout.haf_view_mstb_right);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Adds a spacer.
     *
     * @param weight layout weight of the spacer
     */
    public final void addSpacer(int weight) {
        // Spacers are only added when the width is not WRAP_CONTENT, since zero-width weighted
        // views need spare room to share. With needSeparators false, buttons sit next to each
        // other with no gaps.
        if (getLayoutParams().width != LayoutParams.WRAP_CONTENT && needSeparators) {
            View spacer = new View(getContext());
            LayoutParams lp;
            lp = new LayoutParams(0, 0, weight);
            spacer.setLayoutParams(lp);
            addView(spacer);
        }
    }

    /**
     * Gets the tags of all selected buttons.
     *
     * @return array of tags of all selected buttons
     */
    public final String[] getSelectedTags() {
        ArrayList<String> result = new ArrayList<>();
        for (View buttonView : buttons) {
            if (buttonView.isSelected()) {
                // Every button must carry a non-null tag, which setElements sets from
                // elementsTags; a null tag here would throw.
                result.add(buttonView.getTag().toString());
            }
        }

        // An empty array is returned when nothing is selected. The order follows the button order,
        // not the order of selection.
        return result.toArray(new String[result.size()]);
    }

    /**
     * Sets the selected state of the given button.
     *
     * @param value    new selected state
     * @param selected the button which state should be transferred.
     */
    public final void setViewSelected(View selected, boolean value) {
        if (selected == null) {
            return;
        }
        selected.setSelected(value);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mapContentListener != null) {
            // the listener is implemented by the map content owning this toggle button
            DefaultMapContent.ToggleVisibilityListener mapcontent = (DefaultMapContent.ToggleVisibilityListener) mapContentListener;

            // This cast assumes the listener is always a
            // DefaultMapContent.ToggleVisibilityListener; any other implementation throws
            // ClassCastException.
            MapViewModel mapViewModel = mapcontent.this$0.mapViewModelRef == null ? null : mapcontent.this$0.mapViewModelRef.get();
            // When the view becomes visible again, the selection is synced to the map's selected
            // content. setValueByTag ignores names that match no tag.
            if (visibility == VISIBLE && mapViewModel != null && mapViewModel.selectedContent.getValue() != null) {
                mapcontent.this$0.toggleButton.setValueByTag(mapViewModel.selectedContent.getValue().content.getName());
            }
        }
    }

    /**
     * Creates the child button views.
     *
     * @param elementsTags         tags - mandatory for identification, max number determines the number of views
     * @param elementsTexts        texts - optional, one for each button
     * @param elementsContentDescs textDescriptions for a11y
     * @param elementsIcons        icons - optional, one for each button
     * @param selected             selection state for each button - optional
     */
    public void setElements(String[] elementsTags, CharSequence[] elementsTexts, CharSequence[] elementsContentDescs, int[] elementsIcons,
                            boolean[] selected) {

        // we depend on using the same number of tags, labels and images, so we check this here

        int number = elementsTexts != null ? elementsTexts.length : 0;
        // The button count is the longer of the texts and icons arrays. If icons is longer,
        // elementsTexts[i] below goes out of bounds, so both must either match in length or texts
        // must be null.
        if (elementsIcons != null) {
            number = Math.max(number, elementsIcons.length);
        }

        if (number == 0) {
            throw new IllegalArgumentException("neither texts nor images are setup");
        }
        if (elementsTags == null || elementsTags.length != number) {
            throw new IllegalArgumentException("wrong number of tags specified");
        }

        // A selection array of the wrong length is silently ignored, and every new button then
        // keeps the selected state its layout inflates with.
        boolean processSelected = (selected != null && number == selected.length);

        // Old children and spacers are removed first so that repeated calls replace the buttons
        // instead of adding to them.
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        buttons = new ArrayList<>(number);
        for (int i = 0; i < number; i++) {
            // get new button
            ComplexToggleButton buttonView;

            // With a single element, index 0 takes the left layout, so the right layout is never
            // used. The center layout applies only from three buttons up.
            if (i == 0) {
                buttonView = (ComplexToggleButton) inflater.inflate(leftLayoutId, this, false);
            } else if (i == number - 1) {
                buttonView = (ComplexToggleButton) inflater.inflate(rightLayoutId, this, false);
            } else {
                buttonView = (ComplexToggleButton) inflater.inflate(centerLayoutId, this, false);
            }

            buttonView.setTag(elementsTags[i]);
            buttonView.setText(elementsTexts != null ? elementsTexts[i] : "");
            buttonView.setContentDescription(elementsContentDescs != null ? elementsContentDescs[i] : "");
            // set image
            if (elementsIcons != null) {
                if (elementsIcons[i] != 0) {
                    buttonView.setImageResource(elementsIcons[i]);
                }
            }

            // The lambda needs an effectively final copy of the loop index.
            int finalI = i;
            buttonView.setOnClickListener(v -> setValue(finalI));

            // add a spacer and the button
            addSpacer((i == 0) ? 1 : 2);
            addView(buttonView);

            if (processSelected) {
                setViewSelected(buttonView, selected[i]);
            }
            // remember the button
            buttons.add(buttonView);
        }

        // add last spacer
        addSpacer(1);

        // update external selection listener AFTER all changes
        if (selectionListener != null) {
            // The listener fires even if the selection is empty.
            selectionListener.onSelectionChanged(getSelectedTags());
        }
    }

    /**
     * Sets the enabled/disabled state of this instance.
     *
     * @param enabled the new state
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Only the children are enabled or disabled, spacers included. The container's own enabled
        // flag is left unchanged because super is not called.
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Sets the default buttons with given icons and tags.
     *
     * @param tagsArrayId  resource array of tags
     * @param iconsArrayId resource array of icons
     * @param selected     array of selection states
     */
    public void setIcons(int tagsArrayId, int iconsArrayId, int... selected) {

        String[] tags = null;
        int[] icons = null;

        try {
            // Any resource lookup failure leaves the array null and ends in the
            // IllegalArgumentException below.
            icons = getResources().getIntArray(iconsArrayId);
            tags = getResources().getStringArray(tagsArrayId);
        } catch (Exception e) {
            // ignore
        }

        if ((tags == null || icons == null) || (tags.length != icons.length)) {
            throw new IllegalArgumentException("wrong number of tags specified");
        }

        int numButtons = icons.length;
        boolean[] newSelection = new boolean[numButtons];
        if (selected != null) {
            // update new selection from given default selected array elements
            for (int id : selected) {
                // Out-of-range indices are dropped silently. Duplicate indices select the same
                // button once.
                if (id >= 0 && id < numButtons) {
                    newSelection[id] = true;
                }
            }
        }

        setElements(tags, null, null, icons, newSelection);
    }

    /**
     * Sets the map content visibility listener.
     *
     * @param listener the new map content visibility listener
     */
    public void setOnMapContentVisibilityChangedListener(MapContentVisibilityListener listener) {
        mapContentListener = listener;
    }

    /**
     * Sets the selection changed listener.
     *
     * @param listener the new selection changed listener, may be null for ignoring changes
     */
    public void setOnSelectionChangedListener(SelectionChangedListener listener) {
        selectionListener = listener;
    }

    /**
     * Sets the selection based on the given index.
     *
     * @param index index of the button which should be activated. If multiple choice enabled it toggles the
     *              value, otherwise it only sets a true. If the index is invalid (eg. -1) no change occurs.
     */
    public void setValue(int index) {

        String[] oldSelectionState = getSelectedTags();

        // set new selection state
        for (int i = 0; i < buttons.size(); i++) {
            if (multipleChoice) {
                if (i == index) {
                    View selected = buttons.get(i);
                    if (selected != null) {
                        setViewSelected(selected, !selected.isSelected());
                    }
                }
            } else {
                // single choice
                if (i == index) {
                    setViewSelected(buttons.get(i), true);
                } else if (index >= 0 && index < buttons.size()) {
                    setViewSelected(buttons.get(i), false);
                }
            }
        }

        // if something has changed, inform the callback
        if (index >= 0 && index < buttons.size() && selectionListener != null
                && !Arrays.equals(oldSelectionState, getSelectedTags())) {
            selectionListener.onSelectionChanged(getSelectedTags());
        }
    }

    /**
     * Sets the selection based on the given tag string.
     *
     * @param tag tag string of the button which should be selected.
     *            If no button is found for the given tag the selection remains unaffected.
     */
    public void setValueByTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            // The lookup compares against the tag object with equals, so the first button with an
            // equal string tag wins.
            for (int i = 0, n = buttons.size(); i < n; ++i) {
                if (tag.equals(buttons.get(i).getTag())) {
                    setValue(i);
                    return;
                }
            }
        }
    }

    /**
     * Sets the icons.
     *
     * @param tags    the tags
     * @param icons   the icons
     * @param texts   the texts
     * @param checked the checked
     */
    public void setIcons(List<String> tags, List<Integer> icons, List<String> texts, int... checked) {

        if (icons == null) {
            icons = new ArrayList<>(0);
        }

        if (tags == null) {
            tags = new ArrayList<>(0);
        }

        if (texts == null) {
            texts = new ArrayList<>(0);
        }

        // Texts may be shorter than tags. Missing entries become null content descriptions.
        if (tags.size() != icons.size()) {
            throw new IllegalArgumentException("wrong number of tags specified");
        }

        int numButtons = icons.size();
        boolean[] newSelection = new boolean[numButtons];
        if (checked != null) {
            // update new selection from given default selected array elements
            for (int id : checked) {
                if (id >= 0 && id < numButtons) {
                    newSelection[id] = true;
                }
            }
        }

        String[] tagsArray = new String[numButtons];
        int[] iconsArray = new int[numButtons];
        String[] textsArray = new String[numButtons];

        for (int i = 0; i < numButtons; i++) {
            tagsArray[i] = tags.get(i);
            iconsArray[i] = icons.get(i);
            textsArray[i] = i < texts.size() ? texts.get(i) : null;
        }

        // The texts are passed as content descriptions, not labels. Because elementsTexts is null,
        // the buttons show icons only, and empty lists throw in setElements.
        setElements(tagsArray, null, textsArray, iconsArray, newSelection);
    }
}
