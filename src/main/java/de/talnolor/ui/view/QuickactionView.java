/*
 * A flex-box container holding a fixed set of quick-action buttons, whose visibility, divider
 * lines and line wrapping are updated together. The constructor reads its attributes and writes
 * the static textNextToIconFlag before inflating its layout, so each QuickActionButton created by
 * that inflate picks its own layout from the flag. updateButtons asks a ButtonVisibility which
 * buttons to show, collects the visible ones in a fixed order, and resets their dividers. When
 * there are more than maxItemsInLine, it splits counts of five to eight buttons into two lines and
 * hides the whole view if nothing is visible. The listener and state setters skip buttons that the
 * layout does not contain.
 */
package de.talnolor.ui.view;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;


import java.util.ArrayList;

public class QuickactionView extends FlexboxLayout {

    /**
     * Static, so it is shared by every instance; buttons inflated after a QuickactionView is
     * constructed see the value that constructor wrote.
     */
    public static boolean textNextToIconFlag = false;

    /**
     * Its default answers are false or null, while isPushVisible and isMapVisible throw a
     * NullPointerException. updateButtons calls both, so any instance passed to it must override
     * those two methods.
     */
    public static class ButtonVisibility {
        public boolean isPushVisible() {
            // Not usable on the base class
            throw null;
        }

        public boolean isExportVisible() {
            return false;
        }

        public boolean isCalendarVisible() {
            return false;
        }

        public boolean isMapVisible() {
            // Not usable on the base class
            throw null;
        }

        public boolean isNavigateVisible() {
            return false;
        }

        public boolean isSaveVisible() {
            return false;
        }

        public boolean isTariffsVisible() {
            return false;
        }

        public String getTariffsText() {
            return null;
        }
    }

    public QuickActionButton pushButton;
    public QuickActionButton exportButton;
    public QuickActionButton calendarButton;
    public QuickActionButton mapButton;
    public QuickActionButton navigateButton;
    public QuickActionButton saveButton;
    public QuickActionButton tariffsButton;
    public QuickActionButton sygicButton;
    public boolean pushUnavailable;
    /**
     * Defaults to Integer.MAX_VALUE when the attribute is absent, so the list then never counts as
     * too long and no wrap happens.
     */
    public int maxItemsInLine;

    public QuickactionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray typedArray =
                getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.QuickActionView, 0, 0);

        boolean isTextNextToIconInAttrsFlag;
        try {
            isTextNextToIconInAttrsFlag =
                    typedArray.getBoolean(R.styleable.QuickActionView_textNextToIconFlag, false);
            maxItemsInLine = typedArray.getInt(R.styleable.QuickActionView_maxItemsInLine, Integer.MAX_VALUE);

        } finally {
            typedArray.recycle();
        }
        // The flag is true only if both the view attribute and the config key are true. It has to
        // be written before the inflate below, because the child buttons read it in their field
        // initializers.
        textNextToIconFlag = isTextNextToIconInAttrsFlag
                && MainConfig.instance.getBoolean("DETAILS_QUICK_ACTION_TEXT_NEXT_TO_ICON", false);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_quickaction, QuickactionView.this, true);

        pushButton = findViewById(R.id.button_push);
        exportButton = findViewById(R.id.button_export);
        calendarButton = findViewById(R.id.button_calendar);
        mapButton = findViewById(R.id.button_map);
        navigateButton = findViewById(R.id.button_start_navigation);
        saveButton = findViewById(R.id.button_action_favorite);
        tariffsButton = findViewById(R.id.button_ext_content_tariffs);
        // findViewById returns null for ids the inflated layout lacks, which is why most setters
        // below check for null.
        sygicButton = findViewById(R.id.button_sygic_navigate);
    }

    /**
     * Starts a new flex line at firstItem, removes the vertical divider from the item that now
     * ends the first line, and removes the horizontal divider from every item on the second line.
     * firstItem must be between 1 and list.size() - 1. For example, with 6 buttons, wrapLineAt(3)
     * leaves items 0 to 2 on the first line, clears item 2's vertical divider, and clears the
     * horizontal dividers of items 3 to 5.
     */
    public static void wrapLineAt(int firstItem, ArrayList<QuickActionButton> list) {
        QuickActionButton quickActionButton = list.get(firstItem);
        FlexboxLayout.LayoutParams flexboxLayout = (FlexboxLayout.LayoutParams) quickActionButton.getLayoutParams();
        flexboxLayout.setWrapBefore(true);
        quickActionButton.setLayoutParams(flexboxLayout);

        list.get(firstItem - 1).setVerticalDivider(false);

        for (int i = firstItem; i < list.size(); i++) {
            list.get(i).setHorizontalDivider(false);
        }
    }

    public final void updateButtons(ButtonVisibility buttons) {
        ViewUtils.setVisible(navigateButton, buttons.isNavigateVisible());
        ViewUtils.setVisible(mapButton, buttons.isMapVisible());
        ViewUtils.setVisible(exportButton, buttons.isExportVisible());
        ViewUtils.setVisible(calendarButton, buttons.isCalendarVisible());
        ViewUtils.setVisible(saveButton, buttons.isSaveVisible());
        ViewUtils.setVisible(pushButton, buttons.isPushVisible());
        ViewUtils.setVisible(tariffsButton, buttons.isTariffsVisible());
        // The tariffs label is set whether or not that button is visible.
        if (tariffsButton != null) {
            tariffsButton.setText(buttons.getTariffsText());
        }

        // The order of this list, not the layout order, decides which button wrapLineAt breaks
        // before and which one counts as last.
        ArrayList<QuickActionButton> quickActionButtonList = new ArrayList<>();
        if (buttons.isPushVisible()) {
            quickActionButtonList.add(pushButton);
        }
        if (buttons.isExportVisible()) {
            quickActionButtonList.add(exportButton);
        }
        if (buttons.isCalendarVisible()) {
            quickActionButtonList.add(calendarButton);
        }
        if (buttons.isMapVisible()) {
            quickActionButtonList.add(mapButton);
        }
        if (buttons.isNavigateVisible()) {
            quickActionButtonList.add(navigateButton);
        }
        if (buttons.isSaveVisible()) {
            quickActionButtonList.add(saveButton);
        }
        if (buttons.isTariffsVisible()) {
            quickActionButtonList.add(tariffsButton);
        }

        // Every visible button first gets both dividers, so dividers removed by an earlier call
        // come back before they are trimmed again.
        for (QuickActionButton quickActionButton : quickActionButtonList) {
            quickActionButton.setHorizontalDivider(true);
            quickActionButton.setVerticalDivider(true);
        }

        int sizeList = quickActionButtonList.size();

        // When all buttons fit on one line, no horizontal separator is needed between lines.
        if (sizeList <= maxItemsInLine) {
            for (QuickActionButton quickActionButton : quickActionButtonList) {
                quickActionButton.setHorizontalDivider(false);
            }
        } else {
            // Only counts of 5 to 8 are split. For example, with maxItemsInLine 4, 7 buttons
            // become 4 + 3 and 8 become 4 + 4, while 9 or more stay unsplit.
            switch (sizeList) {
                case 5:
                    wrapLineAt(2, quickActionButtonList);
                    break;
                case 6:
                    wrapLineAt(3, quickActionButtonList);
                    break;
                case 7:
                    wrapLineAt(4, quickActionButtonList);
                    break;
                case 8:
                    wrapLineAt(4, quickActionButtonList);
                    break;
                default:
                    break;
            }
        }

        // The last button never needs a divider to its right; the check avoids get(-1) when the
        // list is empty.
        if (quickActionButtonList.size() > 0) {
            quickActionButtonList.get(sizeList - 1).setVerticalDivider(false);
        }

        ViewUtils.setVisible(this, quickActionButtonList.size() > 0);
    }

    public void setCalendarListener(View.OnClickListener listener) {
        if (calendarButton != null) {
            calendarButton.setOnClickListener(listener);
        }
    }

    public void setExportListener(View.OnClickListener listener) {
        if (exportButton != null) {
            exportButton.setOnClickListener(listener);
        }
    }

    public void setExtContentTariffsListener(View.OnClickListener listener) {
        if (tariffsButton != null) {
            tariffsButton.setOnClickListener(listener);
        }
    }

    public void setMapButtonEnabled(boolean enabled) {
        if (mapButton != null) {
            mapButton.setEnabled(enabled);
        }
    }

    public void setMapListener(View.OnClickListener listener) {
        if (mapButton != null) {
            mapButton.setOnClickListener(listener);
        }
    }

    public void setNavigateButtonState(boolean selected) {
        if (navigateButton != null) {
            navigateButton.setSelected(selected);
        }
    }

    public void setNavigateListener(View.OnClickListener listener) {
        if (navigateButton != null) {
            navigateButton.setOnClickListener(listener);
        }
    }

    /**
     * This and setPushButtonUnavailable both set the push icon, so whichever is called last
     * decides it.
     */
    public void setPushButtonInSections(boolean pushButtonInSections) {
        if (pushButton != null) {
            int drawableId = pushButtonInSections ? R.drawable.haf_quickaction_section_push :
                    R.drawable.haf_quickaction_push;
            pushButton.setImageDrawable(drawableId);
        }
    }

    public void setPushButtonState(boolean selected) {
        if (pushButton != null) {
            pushButton.setSelected(selected);
        }
    }

    public void setPushButtonUnavailable(boolean unavailable) {
        // The flag is stored even when the layout has no push button.
        pushUnavailable = unavailable;
        if (pushButton != null) {
            int drawableId = unavailable ? R.drawable.haf_quickaction_push_unavailable : R.drawable.haf_quickaction_push;
            pushButton.setImageDrawable(drawableId);
        }
    }

    public void setPushListener(View.OnClickListener listener) {
        if (pushButton != null) {
            pushButton.setOnClickListener(listener);
        }
    }

    public void setSaveButtonState(boolean selected) {
        if (saveButton != null) {
            saveButton.setSelected(selected);
        }
    }

    public void setSaveListener(View.OnClickListener listener) {
        if (saveButton != null) {
            saveButton.setOnClickListener(listener);
        }
    }

    /**
     * A null listener hides the button, and any other listener shows it.
     */
    public void setSygicButtonListener(View.OnClickListener listener) {
        if (listener != null) {
            sygicButton.setVisibility(VISIBLE);
            sygicButton.setOnClickListener(listener);
        } else {
            sygicButton.setVisibility(GONE);
        }
    }
}
