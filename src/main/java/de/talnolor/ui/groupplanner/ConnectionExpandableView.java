/*
 * Adds an inflated connection layout to the expandable view, with a title and a right command
 * button tinted in the accent color. Expanding or collapsing swaps the button's icon on the UI
 * thread. The other setters set the button's background, clickability, description and icon, and
 * do nothing when the button is absent. Click listeners go to the whole connection container
 * rather than to the button.
 */
package de.talnolor.ui.groupplanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import de.talnolor.android.R;
import de.talnolor.ui.view.ExpandableView;
import de.talnolor.utils.AppUtils;

/**
 * Special Expandable View used for Connections.
 */
public class ConnectionExpandableView extends ExpandableView {

    public View connectionContainer;
    public ImageButton rightCommandButton;

    public ConnectionExpandableView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_expandable_connection, this, true);
        rightCommandButton = findViewById(de.talnolor.common.R.id.button_right_action);
        if (rightCommandButton != null) {
            // The filter stays on the ImageButton, so icons set later by setExpanded or
            // setRightCommandButtonIcon are also drawn in the accent color.
            rightCommandButton.setColorFilter(getContext().getColor(de.talnolor.R.color.haf_accent));
        }
        connectionContainer = findViewById(de.talnolor.common.R.id.expandable_connection_container);
    }

    @Override
    public void setExpanded(final boolean expanded) {
        // Posted through AppUtils.runOnUiThread so the icon change happens on the UI thread
        // whichever thread calls it; the superclass implementation is not called.
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rightCommandButton.setImageResource(expanded ? R.drawable.haf_connection_collapse : R.drawable.haf_connection_expand);
            }
        });

    }

    /**
     * @param background The new background drawable for the button
     */
    public void setRightCommandButtonBackground(Drawable background) {
        if (rightCommandButton != null) {
            rightCommandButton.setBackground(background);
        }
    }

    /**
     * Sets whether the right command button is clickable
     *
     * @param clickable to click
     */
    public void setRightCommandButtonClickable(boolean clickable) {
        if (rightCommandButton != null) {
            rightCommandButton.setClickable(clickable);
        }
    }

    public void setRightCommandButtonDescription(String description) {
        if (rightCommandButton != null) {
            rightCommandButton.setContentDescription(description);
        }
    }

    /**
     * @param resourceId The resource number of the icon drawable, or -1 to hide the button.
     */
    @Deprecated()
    public void setRightCommandButtonIcon(@DrawableRes int resourceId) {
        if (rightCommandButton != null) {
            // -1 hides the button with GONE, so it takes no layout space; any other id sets the
            // icon and makes the button visible again.
            if (resourceId == -1) {
                rightCommandButton.setVisibility(View.GONE);
            } else {
                rightCommandButton.setImageResource(resourceId);
                rightCommandButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setRightCommandButtonListener(View.OnClickListener listener) {
        // The listener is attached to the container, so a tap on the container, not only on the
        // button, triggers it.
        if (connectionContainer != null) {
            connectionContainer.setOnClickListener(listener);
        }
    }

    /**
     * Looks up the title view on every call instead of keeping a field for it.
     */
    public void setTitleText(String text) {
        ((TextView) findViewById(de.talnolor.common.R.id.expandable_connection_container_title)).setText(text);
    }

}
