/*
 * Image button that is shown only while the linked map screen has a selection, and whose icon
 * shows whether location selection is active. It refreshes itself on window attach and whenever
 * updateVisibility is called.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import de.talnolor.android.R;
import de.talnolor.maps.screen.BasicMapScreen;

import java.lang.ref.WeakReference;

public class LiveMapButton extends AppCompatImageButton {
    /**
     * A weak reference, so the button does not keep the screen from being garbage collected.
     */
    private WeakReference<BasicMapScreen> mapScreen;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateVisibility();
    }

    public LiveMapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapScreen(BasicMapScreen screen) {
        this.mapScreen = new WeakReference<>(screen);
    }

    public void updateVisibility() {
        BasicMapScreen screen = mapScreen != null ? mapScreen.get() : null;

        // With no screen set, or one already collected, the button's icon and visibility stay
        // unchanged.
        if (screen == null) {
            return;
        }

        boolean screenHasSelection = screen.hasSelection();

        if (screenHasSelection) {
            if (screen != null && screen.isLocationSelectionActive()) {
                // display active button
                this.setImageResource(R.drawable.haf_ic_livemap_active);
            } else {
                // display inactive button
                this.setImageResource(R.drawable.haf_ic_livemap_inactive);
            }
        }

        // Without a selection the button is GONE and its icon is not updated.
        this.setVisibility(screenHasSelection ? View.VISIBLE : View.GONE);
    }
}
