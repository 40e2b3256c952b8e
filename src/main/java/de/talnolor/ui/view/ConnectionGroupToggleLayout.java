/*
 * A RecyclerView laid out as a grid, with the column count taken from an integer resource. Item
 * spacing comes from a styled attribute and is applied by a GridSpacesItemDecoration. Horizontal
 * spacing is dropped when icons sit over text, unless a resource forces dividers. Overscroll
 * effects are turned off.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.utils.RecyclerViewDecorations;

public class ConnectionGroupToggleLayout extends RecyclerView {
    private int spacing;

    public ConnectionGroupToggleLayout(Context context) {
        super(context);
        setup(null);
    }

    public ConnectionGroupToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public ConnectionGroupToggleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(attrs);
    }

    private void setup(AttributeSet attrs) {
        // Must run first because spacing feeds the decoration built below.
        readStyle(attrs);

        int columns = getContext().getResources().getInteger(R.integer.haf_connection_toggle_column_count);
        GridLayoutManager glm = new GridLayoutManager(getContext(), columns);
        setLayoutManager(glm);

        //no horizontal spacing when icons sit over text
        boolean isVertical = getContext().getResources().getBoolean(R.bool.haf_connection_group_icon_over_text);
        //unless dividers are forced
        boolean spaceItemsHorizontally = getContext().getResources().getBoolean(R.bool.haf_connection_group_force_dividers);
        // Example: icon over text with no forced dividers gives 0 horizontal space; any other
        // combination uses spacing on both axes.
        int horizontalSpace = (isVertical && !spaceItemsHorizontally) ? 0 : spacing;
        addItemDecoration(new RecyclerViewDecorations.GridSpacesItemDecoration(columns, horizontalSpace, spacing, false));

        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private void readStyle(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ConnectionGroupToggleLayout, 0, 0);
        try {
            // Index 0 is the first attribute of the styleable array; without it the spacing is 0
            // px.
            spacing = typedArray.getDimensionPixelSize(0, 0);
        } finally {
            typedArray.recycle();
        }
    }
}
