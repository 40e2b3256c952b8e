/*
 * A vertical LinearLayout that switches between a collapsed and an expanded set of item views,
 * both fetched lazily from an ExpandContentProvider. An optional content view sits at index 0
 * above the items. rebuild discards the cached lists and the content view and asks the provider
 * again. refreshContent strips every tagged divider, fetches the list for the current state if it
 * is missing, removes the other list and re-adds the current one through addDividers, which
 * inserts dividers according to the three DividerMode settings. setExpanded flips the state,
 * refreshes and notifies expandListeners, and onMeasure later syncs each divider's visibility with
 * the view it follows.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.List;

public class ExpandView extends LinearLayout
{
    /** How dividers shall be generated */
    public enum DividerMode
    {
        /** Never draw dividers */
        NEVER(0),

        /** Always draw dividers */
        ALLWAYS(1),

        /** Draw dividers only when expanded */
        EXPANDED_ONLY(2),

        /** Draw dividers only when collapsed */
        COLLAPSED_ONLY(3);

        /**
         * Integer id that fromId matches against the integer values read from the ExpandView style
         * attributes.
         */
        public final int value;

        private DividerMode(int value)
        {
            this.value = value;
        }

        public static DividerMode fromId(int id)
        {
            for (DividerMode e : values())
            {
                if (e.value == id)
                {
                    return e;
                }
            }

            // An id with no matching mode, such as 4, fails here instead of falling back to a
            // default.
            throw new IllegalArgumentException("Invalid DividerMode! ID was " + id);
        }
    }

    /** Click listener that toggles the expanded mode of an ExpandView when clicked */
    public static abstract class ToggleClickListener implements OnClickListener
    {
        public final ExpandView expandView;

        public ToggleClickListener(ExpandView expandView)
        {
            this.expandView = expandView;
        }

        @Override
        public final void onClick(View v)
        {
            // The state is flipped before onToggled runs, so isExpanded already reports the new
            // state. The view passed on is the button_right_action child of the clicked view,
            // looked up by id, and is null if there is no such child.
            expandView.setExpanded(!expandView.expanded);
            onToggled(v.findViewById(R.id.button_right_action), expandView, expandView.expanded);
        }

        public abstract void onToggled(View view, ExpandView toggledView, boolean isExpanded);
    }

    /** A Interface providing content to an ExpandView */
    public interface ExpandContentProvider
    {
        /** Gets a new view containing the content */
        ViewGroup getContentView();

        /** Gets Views shown in the collapsed state */
        ArrayList getCollapsedViews();

        /** Gets Views shown in the expanded state */
        List<View> getExpandedViews(ViewGroup contentView);
    }

    public interface ExpandListener
    {
        void onExpandedChanged(boolean isExpanded);
    }

    /**
     * Tag key whose value "divider" marks the views this class inserts, so refreshContent can find
     * and remove them again.
     */
    public static final int dividerTagKey = R.id.tag_divider;

    public DividerMode titleDividerMode = DividerMode.NEVER;
    public DividerMode contentDividerMode = DividerMode.NEVER;
    public DividerMode lastDividerMode = DividerMode.NEVER;

    /**
     * Cached provider lists. Null means not fetched yet, which makes refreshContent ask the
     * provider on its next run.
     */
    public List<View> collapsedViews = null;
    public List<View> expandedViews = null;
    public ViewGroup contentView;
    public boolean expanded = false;

    public ExpandContentProvider contentProvider;
    public OnClickListener clickListener = null;
    /**
     * attachClickListeners returns early while this is false.
     */
    public boolean listenersEnabled = false;

    /**
     * Raw list. setExpanded casts its elements to ExpandListener while notifying, so any other
     * element type fails there with a ClassCastException.
     */
    public final ArrayList expandListeners = new ArrayList<>();

    public ExpandView(Context context)
    {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        setClickable(false);
        // Reads the theme's ExpandView values. The TypedArray is recycled in finally, even when
        // fromId throws.
        TypedArray styleAttributes = getContext().getTheme().obtainStyledAttributes(null, R.styleable.ExpandView, 0, 0);
        try
        {
            // When the old-list-dividers flag is set, each of the three modes defaults to id 1
            // (ALLWAYS), otherwise to 0 (NEVER), unless the style supplies a value.
            boolean oldDividersEnabled = getContext().getResources().getBoolean(R.bool.haf_oldlist_dividers_enabled);
            titleDividerMode = DividerMode.fromId(styleAttributes.getInteger(R.styleable.ExpandView_title_divider_mode, oldDividersEnabled ? 1 : 0));
            contentDividerMode = DividerMode.fromId(styleAttributes.getInteger(R.styleable.ExpandView_content_divider_mode, oldDividersEnabled ? 1 : 0));
            lastDividerMode = DividerMode.fromId(styleAttributes.getInteger(R.styleable.ExpandView_last_divider_mode, oldDividersEnabled ? 1 : 0));
        }
        finally
        {
            styleAttributes.recycle();
        }
    }

    /** Configure how the divider above the content shall be handled */
    public void setTitleDividerMode(DividerMode titleDividerMode)
    {
        // Rebuilds only when the mode actually changes, so setting the same mode again does
        // nothing.
        DividerMode old = this.titleDividerMode;
        this.titleDividerMode = titleDividerMode;
        if (old != titleDividerMode)
        {
            rebuild();
        }
    }

    /** Configure how the dividers between content views shall be handled */
    public void setContentDividerMode(DividerMode contentDividerMode)
    {
        // Same change check as for the title mode.
        DividerMode old = this.contentDividerMode;
        this.contentDividerMode = contentDividerMode;
        if (old != contentDividerMode)
        {
            rebuild();
        }
    }

    /** Configure how the divider below the content shall be handled */
    public void setLastDividerMode(DividerMode lastDividerMode)
    {
        // Same change check as for the title mode.
        DividerMode old = this.lastDividerMode;
        this.lastDividerMode = lastDividerMode;
        if (old != lastDividerMode)
        {
            rebuild();
        }
    }

    // Adds the dividers to the View tree, depending on dividerType and if expanded or collapsed
    public final void addDividers(List<View> childViews)
    {
        // A divider above the children is added only when there is at least one child. For
        // example, EXPANDED_ONLY while collapsed adds none.
        boolean addTitleDivider = (titleDividerMode == DividerMode.ALLWAYS
                || titleDividerMode == DividerMode.EXPANDED_ONLY && expanded
                || titleDividerMode == DividerMode.COLLAPSED_ONLY && !expanded);

        if (addTitleDivider && childViews.size() > 0)
        {
            View divider = LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horizontal, this, false);
            divider.setTag(dividerTagKey, "divider");
            addView(divider);
        }

        for (int i = 0; i < childViews.size(); i++)
        {
            View childView = childViews.get(i);
            // The view is detached from its current parent first, because addView throws for a
            // view that already has a parent.
            if (childView.getParent() != null)
            {
                ((ViewGroup) childView.getParent()).removeView(childView);
            }
            addView(childView);

            boolean addDivider = (contentDividerMode == DividerMode.ALLWAYS
                    || contentDividerMode == DividerMode.EXPANDED_ONLY && expanded
                    || contentDividerMode == DividerMode.COLLAPSED_ONLY && !expanded);

            // For three children with content mode ALLWAYS and last mode NEVER, dividers follow
            // children 0 and 1 but not child 2.
            boolean isLast = (i >= childViews.size() - 1);
            // A trailing divider follows every non-last child when content dividers apply. The
            // last divider mode decides on its own whether a divider follows the last child.
            addDivider = addDivider && !isLast || isLast && (lastDividerMode == DividerMode.ALLWAYS
                    || lastDividerMode == DividerMode.EXPANDED_ONLY && expanded
                    || lastDividerMode == DividerMode.COLLAPSED_ONLY && !expanded);

            if (addDivider)
            {
                View divider = LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horizontal, this, false);
                divider.setTag(dividerTagKey, "divider");
                // The divider remembers the child it follows, so onMeasure can copy that child's
                // visibility onto it.
                divider.setTag(R.id.tag_divider_previous_view, childView);
                addView(divider);
            }
        }
    }

    /** Update content and content views by getting new ones from the ExpandContentProvider */
    public final synchronized void rebuild()
    {
        if (contentProvider == null)
        {
            return;
        }

        // When the provider returns a different instance, that instance takes index 0 above the
        // item views. The same instance stays where it is.
        ViewGroup newContentView = contentProvider.getContentView();
        if (contentView == null || contentView != newContentView)
        {
            removeView(contentView);
            if (newContentView != null)
            {
                addView(newContentView, 0);
            }
        }

        this.contentView = newContentView;

        // Reset views
        if (collapsedViews != null)
        {
            for (View view : collapsedViews)
            {
                removeView(view);
            }
        }

        // Clearing both caches makes refreshContent fetch fresh lists from the provider.
        collapsedViews = null;

        if (expandedViews != null)
        {
            for (View view : expandedViews)
            {
                removeView(view);
            }
        }
        expandedViews = null;

        refreshContent();
    }

    // attaches click listeners to the content views
    public final void attachClickListeners()
    {
        if (!listenersEnabled)
        {
            return;
        }

        if (collapsedViews != null)
        {
            for (int i = 0; i < collapsedViews.size(); i++)
            {
                // Every item view gets the listener last passed to setOnClickListener, which may
                // be null.
                collapsedViews.get(i).setOnClickListener(clickListener);
            }
        }

        if (expandedViews != null)
        {
            for (int i = 0; i < expandedViews.size(); i++)
            {
                expandedViews.get(i).setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Rebuild content and content views displayed if necessary and display them correctly
     */
    public final void refreshContent()
    {
        if (contentProvider == null)
        {
            return;
        }

        // Dividers are collected first and removed afterwards, because removing them inside the
        // index loop would shift later children and skip some of them.
        ArrayList<View> dividerViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++)
        {
            if ("divider".equals(getChildAt(i).getTag(dividerTagKey)))
            {
                dividerViews.add(getChildAt(i));
            }
        }

        for (View dividerView : dividerViews)
        {
            removeView(dividerView);
        }

        if (!expanded)
        {
            // Collapsed views are fetched once and cached. Switching back and forth reuses them
            // until rebuild clears the cache.
            if (collapsedViews == null)
            {
                collapsedViews = contentProvider.getCollapsedViews();
                attachClickListeners();
            }
            // The other state's views are removed from the layout but stay cached for a later
            // switch back.
            if (expandedViews != null)
            {
                for (View view : expandedViews)
                {
                    removeView(view);
                }
            }

            addDividers(collapsedViews);
        }
        else
        {
            if (expandedViews == null)
            {
                // This view is passed to getExpandedViews as its parent argument, while
                // getCollapsedViews takes no argument.
                expandedViews = contentProvider.getExpandedViews(this);
                attachClickListeners();
            }
            if (collapsedViews != null)
            {
                for (View view : collapsedViews)
                {
                    removeView(view);
                }
            }

            // The views already in place are detached and appended again in order, with fresh
            // dividers between them.
            addDividers(expandedViews);
        }
    }

    /** ExpandView goes expanded or collapsed state depending on this. */
    public final synchronized void setExpanded(boolean expanded)
    {
        // An unchanged state returns early, so listeners hear only real changes.
        if (this.expanded == expanded)
        {
            return;
        }

        this.expanded = expanded;

        // An ExpandableView content view is told the new state before the item views are swapped.
        if (contentView instanceof ExpandableView)
        {
            ((ExpandableView) contentView).setExpanded(expanded);
        }
        refreshContent();

        // Listeners run after the views are swapped and receive the new state.
        for (ExpandListener listener : (ArrayList<ExpandListener>) expandListeners)
        {
            listener.onExpandedChanged(expanded);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener)
    {
        // The listener is stored so that views fetched later also receive it through
        // attachClickListeners.
        this.clickListener = clickListener;

        if (contentView != null)
        {
            contentView.setOnClickListener(clickListener);
        }
        attachClickListeners();
    }

    @Override
    public final boolean isClickable()
    {
        // Clickability follows the content view. With no content view, this view reports false.
        return this.contentView != null && this.contentView.isClickable();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Each divider takes the visibility of the child it follows, so hiding an item also hides
        // its divider. This resets the visibility on every measure pass before the
        // trailing-divider check below runs again.
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            View previousView = (View) child.getTag(R.id.tag_divider_previous_view);
            // sync visibility of divider
            if (previousView != null)
            {
                child.setVisibility(previousView.getVisibility());
            }
        }

        boolean iterate = true;

        // iterate backwards to hide a trailing divider behind the last visible view
        if (!(lastDividerMode == DividerMode.ALLWAYS || lastDividerMode == DividerMode.EXPANDED_ONLY && expanded || lastDividerMode == DividerMode.COLLAPSED_ONLY && !expanded))

        {
            // Walks back from the last child to the first visible one. If that child is a divider
            // it is hidden, and the walk stops in either case. For example, with items A and B and
            // a divider only after A, hiding B makes A's divider the last visible child, so it is
            // hidden.
            for (int i = getChildCount(); (iterate && (--i >= 0)); )
            {
                View childAt = getChildAt(i);
                if (childAt.getVisibility() == View.VISIBLE)
                {
                    if (childAt.getTag(dividerTagKey) == "divider")
                    {
                        childAt.setVisibility(View.GONE);
                    }
                    iterate = false;
                }

            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
