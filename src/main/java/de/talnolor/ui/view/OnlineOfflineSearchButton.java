package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.talnolor.android.R;
import de.talnolor.app.AppSettingsHolder;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.ViewUtils;

import ellazo.OfflineSwitchListener;

/**
 * This view displays a default search button and, depending on the configuration,
 * an additional offline search button or an offline switch.
 */
public class OnlineOfflineSearchButton extends LinearLayout {

    public boolean compact;
    @ColorInt
    public int textColor;

    public boolean offlineAvailable;
    public OnSearchListener searchListener;

    public SwitchMaterial offlineSwitch;
    public View offlineGroup;
    public Button offlineButton;
    public Button defaultButton;

    public OnlineOfflineSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.OnlineOfflineSearchButton, 0, 0);
            try {
                compact = a.getBoolean(R.styleable.OnlineOfflineSearchButton_compact, false);
                // 0 means no color given; a fully transparent color therefore cannot be requested
                // and leaves the button's own text color.
                textColor = a.getColor(R.styleable.OnlineOfflineSearchButton_buttonTextColor, 0);
            } finally {
                a.recycle();
            }
        }

        setOrientation(HORIZONTAL);
        // The layout is chosen from the compact attribute read above, so compact must be known
        // before inflation and cannot be changed afterwards.
        LayoutInflater.from(getContext()).inflate(compact ? R.layout.haf_view_online_offline_search_button_compact
                : R.layout.haf_view_online_offline_search_button, this, true);

        if (isInEditMode()) {
            // skip the view setup in the layout preview
            return;
        }

        // The switch is looked up by tag rather than by id, so the layout must tag it this way;
        // when absent, every switch step below is skipped.
        offlineSwitch = (SwitchMaterial) findViewWithTag("id_check_offline");
        offlineGroup = findViewById(R.id.group_check_offline);
        offlineButton = findViewById(R.id.button_search_offline);

        defaultButton = findViewById(R.id.button_search_default);
        if (defaultButton != null && textColor != 0) {
            defaultButton.setTextColor(textColor);
        }

        // Runs before the listeners are attached, so the initial setChecked does not reach a
        // listener on the switch.
        updateVisibility();

        if (offlineSwitch != null) {
            offlineSwitch.setOnCheckedChangeListener(new OfflineSwitchListener());
        }

        if (offlineButton != null) {
            offlineButton.setOnClickListener(new SearchClickListener(true));
        }

        // Unlike the optional views above, the default button is not null-checked: both layouts
        // must contain it or construction fails here.
        defaultButton.setOnClickListener(new SearchClickListener(false));

    }


    /**
     * Sets the listener that is notified when one of the search buttons is clicked.
     */
    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }


    /**
     * Returns <code>true</code> if the "global offline switch" is enabled in the configuration.
     * In edit mode this always returns <code>true</code>.
     */
    public final boolean isGlobalOfflineSwitchOn() {
        if (isInEditMode())
            return true;
        return MainConfig.instance.getBoolean("GLOBAL_OFFLINE_SWITCH", false);
    }


    /**
     * Returns <code>true</code> in edit mode. Otherwise returns <code>true</code> if the
     * configured search method is hybrid.
     *
     * @see MainConfig.SearchMethod#HYBRID
     */
    public final boolean isHybridMode() {
        if (isInEditMode()) {
            return true;
        }
        if (MainConfig.instance.getSearchMethod() != MainConfig.SearchMethod.HYBRID) {
            return false;
        }
        // The result of this query is discarded; hybrid mode is reported whenever the
        // configured method is hybrid.
        MainConfig.instance.isSearchNotOnline();
        return true;
    }


    /**
     * Returns <code>true</code> if the offline switch should be displayed as
     * active, which requires hybrid mode, the enabled global offline switch
     * and active offline search in the app settings.
     */
    public final boolean isOfflineSwitchChecked() {
        if (isInEditMode()) {
            // everything is false in the UI-Preview
            return false;
        } else {
            // Outside edit mode this requires hybrid mode, the global switch and active offline
            // search.
            return isHybridMode() && isGlobalOfflineSwitchOn() && AppSettingsHolder.getInstance().isOfflineActive();
        }
    }


    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // refresh the button states whenever the view becomes visible
        if (visibility == VISIBLE) {
            updateVisibility();
        }
    }


    /**
     * Shows or hides the offline button and the offline switch depending on the
     * configuration and the offline availability.
     */
    public final void updateVisibility() {
        // The separate offline button is only for setups without the global switch; with the
        // switch, offline search is chosen by the switch instead.
        ViewUtils.setVisible(offlineButton, isHybridMode() && !isGlobalOfflineSwitchOn() && offlineAvailable);
        if (offlineSwitch != null) {
            ViewUtils.setVisible(offlineGroup, isHybridMode() && isGlobalOfflineSwitchOn());
            ViewUtils.setVisible(offlineSwitch, isHybridMode() && isGlobalOfflineSwitchOn());
            // Re-applied on every visibility update, so the switch always reflects the current
            // settings rather than a stale user toggle.
            offlineSwitch.setChecked(isOfflineSwitchChecked());
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Children are enabled too, because disabling the layout alone would leave its buttons
        // clickable.
        for (int i = 0; i < getChildCount(); i++) {
            ViewUtils.setEnabled(getChildAt(i), enabled);
        }
    }

    /**
     * Set the <code>boolean</code> value if the offline search is available.
     */
    public void setOfflineAvailable(boolean offlineAvailable) {
        // Skips the refresh when nothing changed.
        if (this.offlineAvailable == offlineAvailable) {
            return;
        }

        this.offlineAvailable = offlineAvailable;
        updateVisibility();
    }

    /**
     * Defines a callback that is executed after a user clicks on one of the buttons.
     */
    public interface OnSearchListener {

        /**
         * Method will be called after a user clicked on a "search" button.
         *
         * @param offline is true, if the user wants to use offline search
         */
        void onSearch(boolean offline);

    }

    private class SearchClickListener implements View.OnClickListener {
        private final boolean offline;

        public SearchClickListener(boolean offline) {
            this.offline = offline;
        }

        @Override
        public void onClick(View view) {
            if (searchListener != null) {
                // A default-button click still searches offline when the offline switch reads as
                // checked.
                searchListener.onSearch(offline || isOfflineSwitchChecked());
            }
        }

    }

}
