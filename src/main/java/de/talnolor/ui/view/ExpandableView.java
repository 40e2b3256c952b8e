package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A view with an expanded and a collapsed form (a section's product line, a connection group's
 * header); an {@link ExpandView} hands its state on to a content view of this kind.
 */
public abstract class ExpandableView extends LinearLayout {

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setExpanded(boolean expanded);
}
