/*
 * A header that slides out of, and back into, a container below a clickable headline. It is driven
 * by its own click handler or by a CoordinatorLayout behavior. onFinishInflate takes the single
 * child declared in XML, moves it into an inflated content container and keeps it as headerView.
 * expand and collapse animate headerView's vertical translation, and getCurrentPosition turns that
 * translation back into a position clamped between getExpandedPosition and getCollapsedPosition.
 * setPosition takes position updates from outside and keeps the collapsed flag and the arrow icon
 * in step with them.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.ui.utils.ExpandBehaviour;

import ellazo.ExpandableHeader;
import ellazo.HeaderAnimationListener;

import java.util.ArrayList;

public class ExpandableHeaderView extends LinearLayout implements CoordinatorLayout.AttachedBehavior, ExpandableHeader
{

    /**
     * Index of the headline in this layout. The child inflated from XML sits directly after it.
     */
    public static final int initialIndex = 0;

    public View headerView;            // the header
    public ViewGroup contentContainer; // the container, which respects the content space

    public ImageView expandIcon;
    public boolean collapsed = true;

    /**
     * Raw list. HeaderClickListener casts its elements to ExpandStateListener while notifying.
     */
    public final ArrayList expandCallbacks = new ArrayList<>();
    /**
     * Set to true when a click expands and to false when a click collapses. While it is true,
     * setPosition ignores position updates.
     */
    public boolean fromClick = false;

    public ExpandableHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setOrientation(VERTICAL);
        // Without this, getChildDrawingOrder below would not be consulted.
        setChildrenDrawingOrderEnabled(true);

        LayoutInflater layout = LayoutInflater.from(getContext());
        View headlineView = layout.inflate(R.layout.haf_expand_headline, this, false);
        headlineView.setOnClickListener(new HeaderClickListener());

        addView(headlineView);

        // The icon and the text are looked up inside the headline that was just added.
        ExpandableHeaderView.this.expandIcon = (ImageView) ExpandableHeaderView.this.findViewById(R.id.expand_header_icon);
        TextView text = (TextView) ExpandableHeaderView.this.findViewById(R.id.expand_header_text);
        if (attrs != null)
        {
            String title;
            // The title comes from the titleText attribute, and the TypedArray is recycled once it
            // has been read. Without attrs, the text keeps the layout's default.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableHeaderView);
            title = a.getString(R.styleable.ExpandableHeaderView_titleText);
            text.setText(title);
            a.recycle();
        }
    }

    @Override
    public final CoordinatorLayout.Behavior getBehavior()
    {
        // A new ExpandBehaviour is created on each call.
        return new ExpandBehaviour();
    }

    /**
     * Return the expected expanded position
     *
     * @return a integer
     */
    @Override
    public final int getExpandedPosition()
    {
        // Height minus the container's height. For example, a 500 px view with a 300 px container
        // gives 200.
        return getHeight() - contentContainer.getHeight();
    }

    /**
     * If the coordinator is attached, notify that something have been changed
     */
    public final void notifyCoordinator()
    {
        if (getParent() instanceof CoordinatorLayout)
        {
            ((CoordinatorLayout) getParent()).dispatchDependentViewsChanged(this);
        }
    }

    /**
     * Return the expected collapsed position
     *
     * @return a integer
     */
    @Override
    public final int getCollapsedPosition()
    {
        // For example, a height of 500 px and a bottom padding of 16 px on the container give 484.
        return getHeight() - contentContainer.getPaddingBottom();
    }

    @Override
    public final void expand()
    {

        if (!collapsed)
        { // when expanded, don't expand
            return;
        }

        collapsed = false;

        // full motion duration only when starting from the collapsed position
        long duration = (getCurrentPosition() == getCollapsedPosition()) ? ExpandableHeaderView.this.getResources().getInteger(
                R.integer.material_motion_duration_short_2) : 100L;

        // Moves the header up by its own height plus 100 px. A start from any position other than
        // the collapsed one takes 100 ms, and each animation frame goes to a
        // HeaderAnimationListener bound to this view.
        headerView.animate().translationY(-headerView.getHeight() - 100).setDuration(duration).setUpdateListener(
                new HeaderAnimationListener(this)).start();

        // Rotating the arrow 180 degrees around the X axis flips it upside down.
        ExpandableHeaderView.this.expandIcon.animate().rotationX(180).start();
    }

    @Override
    public final void collapse()
    {
        if (collapsed)
        {
            return;
        }

        collapsed = true;
        // full motion duration only when starting from the expanded position
        long duration = (getCurrentPosition() == getExpandedPosition()) ? ExpandableHeaderView.this.getResources().getInteger(
                R.integer.material_motion_duration_medium_1) : 100L;

        // Translation 0 returns the header to its rest position. A start from any position other
        // than the expanded one takes 100 ms.
        headerView.animate().translationY(0).setDuration(duration).setUpdateListener(new HeaderAnimationListener(this)).start();

        ExpandableHeaderView.this.expandIcon.animate().rotationX(0).start();
    }

    @Override
    public final void setPosition(int position)
    {
        // After a click expands the header, fromClick stays true until a click collapses it. Until
        // then, updates from outside leave the header untouched.
        if (fromClick)
        {
            return;
        }

        // set child translation
        headerView.setTranslationY(-(getCollapsedPosition() - position));
        // The translation is the position minus the collapsed position. A position equal to the
        // collapsed one gives 0, and smaller positions move the header up; dependent views are
        // then told of the change.
        notifyCoordinator();

        // The flag and the arrow change only at the exact end positions. Positions in between
        // leave collapsed as it was.
        if (getCurrentPosition() == getExpandedPosition())
        {
            collapsed = false;
            expandIcon.animate().rotationX(180).start();
        }

        if (getCurrentPosition() == getCollapsedPosition())
        {
            collapsed = true;
            expandIcon.animate().rotationX(0).start();
        }
    }

    @Override
    public final int getChildDrawingOrder(int childCount, int i)
    {
        // Draws child i-1 at step i and the last child first. With two children the order is child
        // 1 then child 0, so the headline is drawn over the sliding container.
        i--;
        return i < 0 ? childCount - 1 : i;
    }

    /**
     * Return the current position
     *
     * @return a integer
     */
    @Override
    public final int getCurrentPosition()
    {
        // With collapsed at 484 and expanded at 200, a translation of -100 gives 384. A
        // translation of -400 gives 84, which is clamped to 200, and any positive translation
        // gives 484.
        int collapsedHeight = getCollapsedPosition();
        float offset = headerView.getTranslationY();
        int expandedHeight = getExpandedPosition();

        int descHeight = (int) (collapsedHeight + offset);
        if (descHeight < collapsedHeight)
        {
            if (descHeight < expandedHeight)
            {
                descHeight = expandedHeight;
            }
        }
        else
        {
            descHeight = collapsedHeight;
        }

        return descHeight;
    }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();

        // The headline plus exactly one child from XML must be present.
        if (getChildCount() != 2)
        {
            throw new IllegalStateException("expected exactly one child view");
        }

        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            // Every child, the headline included, gets the header background colour and this
            // view's layout direction.
            child.setBackgroundColor(getResources().getColor(R.color.haf_tariff_exp_header_background));
            ViewCompat.setLayoutDirection(child, ViewCompat.getLayoutDirection(this));
        }

        // The XML child follows the headline at index 0. It is detached here and re-parented into
        // the content container, which is appended after the headline.
        headerView = getChildAt(initialIndex + 1);
        removeView(headerView);

        ViewGroup contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.haf_expandable_header_content, this, false);
        ViewCompat.setLayoutDirection(contentView, ViewCompat.getLayoutDirection(this)); // same as on this view
        contentView.addView(headerView); // add content to content view
        contentContainer = contentView;
        addView(contentContainer);
    }

    /**
     * Scrolls the RecyclerView to the top whenever the header is collapsed.
     */
    public static final class RecyclerScrollListener implements ExpandStateListener
    {

        public final RecyclerView recyclerView;

        public RecyclerScrollListener(RecyclerView recyclerView)
        {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onExpanded()
        {
        }


        @Override
        public final void onCollapsed()
        {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public interface ExpandStateListener
    {
        void onExpanded();

        void onCollapsed();
    }

    public final class HeaderClickListener implements View.OnClickListener
    {

        @Override
        public final void onClick(View v)
        {
            // Listeners are notified right after the animation starts, not when it ends.
            if (collapsed)
            {
                fromClick = true;
                expand();

                for (ExpandStateListener listener : (ArrayList<ExpandStateListener>) expandCallbacks)
                {
                    listener.onExpanded();
                }
            }
            else
            {
                fromClick = false;
                collapse();

                for (ExpandStateListener listener : (ArrayList<ExpandStateListener>) expandCallbacks)
                {
                    listener.onCollapsed();
                }
            }
        }
    }
}
