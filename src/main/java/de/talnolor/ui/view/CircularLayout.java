package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import de.talnolor.android.R;

import ellazo.CircularAdapter;

/**
 * Adapter view that arranges its children on a circle, optionally around a center view
 * provided by the adapter. Children are laid out within the bounds of the container based
 * on this view's padding. The container can optionally have a fixed child count, as well
 * as a rotational offset, which sets where the first view should start. A container that
 * has a fixed child count will thus automatically allocate the angular space between each child.
 */

public class CircularLayout extends AdapterView {
    public static final int UNSET = 0;

    /**
     * A value of zero or below means no fixed count, so the angle step is derived from the actual
     * number of ring children.
     */
    public int fixedChildCount = -1;
    public float startAngle = 0.0F;
    public int maxChildWidth = 0;
    public int maxChildHeight = 0;
    public View centerView = null;

    public CircularAdapter adapter;


    public CircularLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        if (attrs != null && context != null) {

            TypedArray attributes = context.getTheme().obtainStyledAttributes(
                    attrs, R.styleable.CircularLayout, 0, 0);

            if (attributes != null) {
                fixedChildCount = attributes.getInteger(R.styleable.CircularLayout_fixedChildCount, -1);
                // Defaults to UNSET (0), so without the attribute the first child sits at angle 0,
                // which is the positive x axis (to the right of center).
                startAngle = attributes.getFloat(R.styleable.CircularLayout_startAngle, UNSET);
                attributes.recycle();
            }
        }

    }


    /**
     * Measure a child view and add it to this layout container
     */
    public final void measureAndAddChild(View child, boolean addToMaxSize) {

        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Adds without triggering a layout request, which matters because rebuildChildren runs
        // from a data-set observer and from onLayout-adjacent paths.
        addViewInLayout(child, -1, layoutParams, true);

        // Measured unconstrained, so each child reports its natural size regardless of this
        // container's dimensions.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        // Only ring children feed the maxima; the center view is passed false so its size does not
        // shrink the ring radius.
        if (addToMaxSize == true) {

            // Calculate the maximum child width and height
            this.maxChildWidth = Math.max(this.maxChildWidth, child.getMeasuredWidth());
            this.maxChildHeight = Math.max(this.maxChildHeight, child.getMeasuredHeight());

        }

    }

    /**
     * Rebuild the layout's children from the backing adapter
     */
    public final void rebuildChildren() {
        if (adapter != null) {

            // Clearing first keeps the child list equal to the adapter contents plus at most one
            // center view; maxChildWidth and maxChildHeight are reset so they reflect only the new children.
            removeAllViewsInLayout();
            centerView = null;
            maxChildWidth = 0;
            maxChildHeight = 0;

            int elementCount = adapter.getCount();

            for (int i = 0; i < elementCount; i++) {
                // No convertView is passed, so every rebuild inflates fresh views.
                View child = adapter.getView(i, null, this);

                measureAndAddChild(child, true);
            }

            // centerView was just set to null, so the adapter always receives null here.
            View adapterCenterView = adapter.getCenterView(centerView);
            centerView = adapterCenterView;
            // the queried screen locations are not used
            int[] location = new int[2];
            if (adapterCenterView != null)
                adapterCenterView.getLocationOnScreen(location);

            if (centerView != null) {
                measureAndAddChild(centerView, false);

                centerView.getLocationOnScreen(location);
                centerView.getLocationOnScreen(location);
            }

        }
    }

    @Override
    public final Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter((CircularAdapter) adapter);
    }

    @Override
    public final View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {

    }

    /**
     * Manually sets the child count of the circular layout. This will
     * automatically assign the child positions. If zero (0) is
     * specified, the child count is assumed to be infinite.
     */

    public void setFixedChildCount(final int count) {
        fixedChildCount = count;
        // Zero is mapped to -1 so that onLayout treats it as "no fixed count" rather than dividing
        // by zero.
        if (count == 0)
            fixedChildCount = -1;

        requestLayout();
    }


    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);

        if (adapter != null) {
            if (adapter.getCount() <= 0)
                adapter.onEmpty();

            if (getChildCount() > 0) {
                int childCount = getChildCount();

                if (changed) {
                    for (int i = 0; i < childCount; i++) {
                        getChildAt(i).forceLayout();
                    }
                }

                // Excludes the center view so it does not take an angular slot on the ring.
                childCount = getChildCount() - (centerView != null ? 1 : 0);

                // View parameters
                final int width = getWidth();
                final int height = getHeight();

                // Uses the shorter side minus the padding along that side, e.g. 400x300 with top
                // and bottom padding 10 gives size 280.
                final int size = (width > height ? height - getPaddingBottom()
                                                 : width - getPaddingLeft()) -
                                 (width > height ? getPaddingTop()
                                                 : getPaddingRight());

                // Child angle and radius calculation
                final float angle = (fixedChildCount > 0
                                     ? 360.0f / fixedChildCount
                                     : 360.0f / (childCount != 0 ? childCount : 1));
                // Subtracts the largest child extent so children centered on the circle stay
                // inside size, e.g. size 280 and max height 40 give radius 120.
                final float radius
                        = (float) (size -
                                   (width > height ? this.maxChildHeight
                                                   : this.maxChildWidth)) / 2.0f;

                if (centerView != null) {
                    final int childWidth, childHeight;

                    for (int i = 0; i < getChildCount(); i++) {
                        View child = getChildAt(i);

                        if (child == centerView) {
                            childWidth = child.getMeasuredWidth() / 2;
                            childHeight = child.getMeasuredHeight() / 2;

                            child.layout(width / 2 - childWidth,
                                         height / 2 - childHeight,
                                         width / 2 + childWidth,
                                         height / 2 + childHeight);
                            break;
                        }
                    }
                }

                float currentAngle = 0.0f;

                // Layout each child view
                int childIndex = 0;
                // With a fixed count smaller than the number of children, the extra children are
                // hidden rather than squeezed onto the ring.
                int maxChildren = fixedChildCount <= 0 ? childCount
                                                       : Math.min(childCount, fixedChildCount);

                for (int i = 0; i < getChildCount(); i++) {

                    View child = getChildAt(i);

                    if (child != centerView) {
                        // Hide children not within the max children limit
                        if (childIndex < maxChildren) {
                            if (child.getVisibility() == GONE)
                                child.setVisibility(VISIBLE);
                            final int childWidth = child.getMeasuredWidth() / 2;
                            final int childHeight = child.getMeasuredHeight() / 2;
                            // Android's y axis points down, so increasing angles run clockwise on
                            // screen.
                            final int x
                                    = width / 2 +
                                      (int) (radius * Math.cos(Math
                                                                       .toRadians(startAngle + currentAngle)));
                            final int y
                                    = height / 2 +
                                      (int) (radius * Math.sin(Math
                                                                       .toRadians(startAngle + currentAngle)));

                            currentAngle += angle;

                            child.layout(x - childWidth,
                                         y - childHeight,
                                         x + childWidth,
                                         y + childHeight);

                            childIndex++;
                        } else
                            child.setVisibility(GONE);
                    }
                }

                invalidate();
            }
        }
    }


    /**
     * Sets the single rotational offset angle of the first child which will in
     * turn determine the position of the rest of the angles.
     */

    public void setStartAngle(float angle) {

        startAngle = angle;

        requestLayout();
    }


    public void setAdapter(CircularAdapter adapter) {
        // The old adapter is unregistered first so that its data changes no longer trigger
        // rebuilds of this view.
        BaseAdapter oldAdapter = this.adapter;
        DataSetObserver dataSetObserver = this.dataSetObserver;
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);

        rebuildChildren();
    }

    /**
     * Both callbacks rebuild immediately and then request a layout, because rebuildChildren only
     * adds views in layout and does not position them.
     */
    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            rebuildChildren();
            requestLayout();
        }

        @Override
        public final void onInvalidated() {
            rebuildChildren();
            requestLayout();
        }
    };


}
