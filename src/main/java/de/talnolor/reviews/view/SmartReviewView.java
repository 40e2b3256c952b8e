/*
 * Shows an in-app review prompt with a rate button and a close button, themed dark or light by the
 * SMARTREVIEW_STYLE_DARK config flag, which defaults to dark. Either button moves state from 16 to
 * 8, notifies the listener only on that change and dismisses through the review manager. The rate
 * button first opens the store page for the app's package from the nearest Activity, and does
 * nothing once state is 8.
 */
package de.talnolor.reviews.view;

import de.talnolor.app.MainConfig;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import de.talnolor.android.R;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;

import ellazo.SmartReviewManager;
import ellazo.ThemeContextWrapper;

public class SmartReviewView extends RelativeLayout {

    // 16: review prompt shown, 8: hidden
    public int state = 16;
    /**
     * Left null in the layout editor's edit mode.
     */
    public SmartReviewManager reviewManager;
    public StateChangedListener stateListener;
    public Button positiveButton;
    public ImageButton closeButton;

    public SmartReviewView(Context context, AttributeSet attrs) {
        // The wrapper applies the chosen review style, so the inflation below uses it.
        super(new SmartReviewContext(context), attrs, 0);

        if (!isInEditMode()) {
            reviewManager = SmartReviewManager.getInstance(getContext());
        }

        // Inflates into this view, using the themed context from getContext.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_smart_review, this, true);

        positiveButton = findViewById(R.id.button_smartreview_positive);
        closeButton = findViewById(R.id.button_smartreview_close);

        // Either button may be absent from the layout, in which case it gets no listener.
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new PositiveClickListener());
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener());
        }
    }

    public void setStateChangedListener(StateChangedListener listener) {
        this.stateListener = listener;
    }

    public static final class SmartReviewContext extends ThemeContextWrapper {

        public SmartReviewContext(Context context) {
            super(MainConfig.instance.getBoolean("SMARTREVIEW_STYLE_DARK", true) ? R.style.HaConTheme_DarkSmartReviewStyle : R.style.HaConTheme_LightSmartReviewStyle, context);
        }

    }

    public final class PositiveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (state) {

                case 16:
                    Webbug.trackEvent("smartratings-willrate-pressed");
                    Context context = getContext();
                    // Unwraps context wrappers, including SmartReviewContext, until an Activity or
                    // a plain context is reached. Without an Activity the store is not opened, but
                    // the prompt is still hidden and dismissed.
                    while (!(context instanceof Activity) && (context instanceof ContextWrapper)) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null) {
                        AppUtils.openPlayStoreForApp(activity,
                                activity.getPackageName(), true);
                    }
                    // The listener hears only a real change from 16 to 8.
                    if (8 != state) {
                        state = 8;
                        if (stateListener != null) {
                            stateListener.onStateChanged();
                        }
                    }
                    reviewManager.dismiss();
                    break;
                case 8:
                    break;
                default:
                    // Any state other than 16 or 8 throws.
                    throw new IllegalArgumentException("Illegal value for state: " + state);
            }
        }
    }

    public final class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Works in any state; dismiss is called even when the prompt is already hidden.
            if (8 != state) {
                state = 8;
                if (stateListener != null) {
                    stateListener.onStateChanged();
                }
            }
            reviewManager.dismiss();
        }
    }

    /**
     * Called after state has switched to 8.
     */
    public interface StateChangedListener {
        void onStateChanged();
    }
}
