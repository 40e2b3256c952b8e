/*
 * An overlay panel of station-table display options: two radio pairs, countdown against times and
 * line grouping against chronological order, plus a product filter bar. The pairs follow two
 * booleans, which the setters change and updateCheckedState pushes to the buttons, with each
 * pair's second button set to the opposite value. Check changes, filter selection and touches on
 * the dark backgrounds go to listener objects constructed with this view, and callback,
 * visibilityCallback and selectionListener are stored for them. When the panel itself becomes
 * visible, the content behind it is hidden from accessibility services.
 */
package de.talnolor.location.stationtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.talnolor.android.stationtable.R;
import de.talnolor.location.stationtable.view.ProductFilterBar;
import de.talnolor.utils.ViewUtils;

import ellazo.ChronoCheckedChangeListener;
import ellazo.FilterChangeListener;
import ellazo.OptionsBackgroundTouchListener;
import ellazo.ProductFilterResolver;
import ellazo.StationOptionsSwitchListener;
import ellazo.StationTableCheckListener;
import ellazo.StationTableListener;
import ellazo.StationTableOptionsForwarder;
import ellazo.TimesCheckedChangeListener;

public class StationTableOverviewOptions extends ConstraintLayout {
    public RadioButton countdownButton;
    public RadioButton lineButton;
    public RadioButton timesButton;
    public RadioButton chronoButton;
    public View transportsLayout;
    public ProductFilterBar productFilterBar;

    public Callback callback;
    public VisibilityCallback visibilityCallback;
    public FilterChangeListener selectionListener;

    public boolean countdownChecked;
    public boolean lineChecked;

    public StationTableOverviewOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_overview_options, this, true);

        // One touch listener serves both dark backgrounds. The first is used without a null check;
        // the second is optional in the layout.
        OptionsBackgroundTouchListener simpleClickListener = new OptionsBackgroundTouchListener(this);
        View opt1 = findViewById(R.id.opts_blackbg);
        opt1.setOnTouchListener(simpleClickListener);
        View opt2 = findViewById(R.id.opts_blackbg2);
        if (opt2 != null) {
            opt2.setOnTouchListener(simpleClickListener);
        }

        countdownButton = findViewById(R.id.opts_countdown);
        timesButton = findViewById(R.id.opts_times);
        lineButton = findViewById(R.id.opts_line);
        chronoButton = findViewById(R.id.opts_chrono);

        transportsLayout = findViewById(R.id.opts_transports_layout);
        productFilterBar = findViewById(R.id.check_products_filter);

        // The listeners are attached before updateCheckedState runs at the end of the constructor.
        // The initial sync with both flags false therefore checks timesButton and chronoButton and
        // fires their listeners during construction.
        timesButton.setOnCheckedChangeListener(new TimesCheckedChangeListener(this));

        countdownButton.setOnCheckedChangeListener(new StationTableCheckListener(this));

        chronoButton.setOnCheckedChangeListener(new ChronoCheckedChangeListener(this));

        lineButton.setOnCheckedChangeListener(new StationOptionsSwitchListener(this));

        productFilterBar.setSelectionChangedListener(new StationTableOptionsForwarder(this));
        productFilterBar.setOnItemClickListener(new StationTableListener());
        updateCheckedState();
        // Being clickable makes the panel consume touches that would otherwise reach views beneath
        // it.
        setClickable(true);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // since count-down/lines on the left and time/alphabetically on the right are logically grouped together,
        // the width of these "groups" depend on the largest one, expand both to have same width.
        int maxRadioLeft = Math.max(countdownButton.getMeasuredWidth(), lineButton.getWidth());
        countdownButton.setWidth(maxRadioLeft);
        lineButton.setWidth(maxRadioLeft);

        int maxRadioRight = Math.max(timesButton.getMeasuredWidth(), chronoButton.getWidth());
        timesButton.setWidth(maxRadioRight);
        chronoButton.setWidth(maxRadioRight);
    }

    /**
     * Each pair's buttons always receive opposite states. Example: countdownChecked true checks
     * countdown and unchecks times; lineChecked false checks chrono and unchecks line. Buttons
     * whose state does not change do not call their listeners.
     */
    public final void updateCheckedState() {
        countdownButton.setChecked(countdownChecked);
        timesButton.setChecked(!countdownChecked);

        lineButton.setChecked(lineChecked);
        chronoButton.setChecked(!lineChecked);
    }

    /**
     * Shows grouping by line (checked) or the chronological order.
     */
    public void setGroupingChecked(boolean grouped) {
        lineChecked = grouped;
        // Both pairs are resynced, but only the changed pair's buttons switch state.
        updateCheckedState();
    }

    /**
     * Shows the countdown (checked) or the departure times.
     */
    public void setRealtimeChecked(boolean countdown) {
        countdownChecked = countdown;
        updateCheckedState();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setVisibilityCallback(VisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // exclude screenreader from viewfilter when shown
        if (changedView == StationTableOverviewOptions.this && visibilityCallback != null) {
            // While the panel is visible, the content and all its descendants are hidden from
            // screen readers. Any other visibility restores automatic handling.
            visibilityCallback.getContentView()
                    .setImportantForAccessibility(visibility == VISIBLE
                            ? IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                            : IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }

    public void setCountdownVisibility(boolean visible) {
        View countdownLayout = findViewById(R.id.opts_time_layout);
        ViewUtils.setVisible(countdownLayout, visible);
    }

    public void setProductFilterVisibilty(boolean visible) {
        // The transports layout is optional in the layout, so a missing one is skipped.
        if (transportsLayout != null) {
            ViewUtils.setVisible(transportsLayout, visible);
        }
    }

    public void setGroupVisibilty(boolean visible) {
        View groupLayout = findViewById(R.id.opts_grouping_layout);
        ViewUtils.setVisible(groupLayout, visible);
    }

    public void setSelectedProducts(int prod) {
        // An identical bitmask returns early, so the filter bar is updated only on an actual
        // change.
        if (prod == productFilterBar.getSelectedProducts()) {
            return;
        }
        productFilterBar.setSelectedProducts(prod);
    }

    public void setAvailableProducts(int prod) {
        if (productFilterBar != null) {
            // Availability is resolved for the station-table result use case.
            productFilterBar.setAvailableProducts(prod, ProductFilterResolver.ProductFilterUseCase.STB_RESULT);
        }
    }

    public void setOnSelectionChangedListener(FilterChangeListener listener) {
        selectionListener = listener;
    }

    public interface Callback {
    }

    public interface VisibilityCallback {
        /**
         * The screen content behind the options, which screen readers skip while they are shown.
         */
        View getContentView();
    }
}
