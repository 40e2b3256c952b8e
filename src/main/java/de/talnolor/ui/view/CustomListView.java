/*
 * A LinearLayout that builds one child view per adapter item instead of recycling. It can add
 * dividers, spacing, side margins and elevation, and it forwards item clicks. setAdapter,
 * setAddDividers and adapter data changes all call requestUpdate, which merges pending requests
 * through updatePending and runs UpdateRunnable on the main thread. Each run removes all children
 * and rebuilds the whole list; an empty adapter shows its header view instead of items.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.common.R;

import ellazo.BaseListAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

public class CustomListView extends LinearLayout {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Handler for the main looper; requestUpdate uses it when called from another thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True while a rebuild is queued. It is cleared at the start of the rebuild, so a request made
     * during a rebuild schedules another one.
     */
    public final AtomicBoolean updatePending = new AtomicBoolean(false);
    public boolean addDividers;
    public boolean topDivider;
    public boolean lastDivider;
    public Drawable dividerDrawable;
    /**
     * With a null adapter, a rebuild leaves the list empty.
     */
    protected BaseListAdapter adapter = null;
    public boolean itemClicksDisabled = false;
    public OnItemClickListener itemClickListener = null;
    /**
     * Records only whether a long-click listener was set.
     */
    public boolean hasLongClickListener = false;
    /**
     * Bottom gap in pixels; UpdateRunnable uses the larger of this and itemElevation.
     */
    public int itemSpacing;
    public int itemMarginLeftRight;
    public int itemElevation;

    public CustomListView(Context context) {
        super(context);
        // Null attributes yield the defaults: no dividers, no divider drawable, zero sizes and
        // vertical orientation.
        readAttributes(null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomListView, DEFAULT_FLAGS, DEFAULT_FLAGS);

        try {
            addDividers = ta.getBoolean(R.styleable.CustomListView_add_dividers, false);
            topDivider = ta.getBoolean(R.styleable.CustomListView_top_divider, false);
            lastDivider = ta.getBoolean(R.styleable.CustomListView_last_divider, false);
            dividerDrawable = ta.getDrawable(R.styleable.CustomListView_haf_dividerDrawable);
            itemSpacing = ta.getDimensionPixelSize(R.styleable.CustomListView_item_spacing, 0);
            itemMarginLeftRight = ta.getDimensionPixelSize(R.styleable.CustomListView_item_margin_left_right, 0);
            itemElevation = ta.getDimensionPixelSize(R.styleable.CustomListView_item_elevation, 0);
        } finally {
            ta.recycle();
        }

        // android:orientation is read separately; the default 1 is LinearLayout.VERTICAL.
        TypedArray validAttributesTA = getContext().getTheme().obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation}, DEFAULT_FLAGS, DEFAULT_FLAGS);
        try {
            setOrientation(validAttributesTA.getInt(0, 1));
        } finally {
            validAttributesTA.recycle();
        }
    }

    /**
     * Only the first caller after a rebuild starts sees compareAndSet succeed; later calls are
     * ignored until the rebuild clears the flag. On the main thread the rebuild runs at once;
     * otherwise it is posted.
     */
    public final synchronized void requestUpdate() {
        if (updatePending.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new UpdateRunnable().run();
            } else {
                mainHandler.post(new UpdateRunnable());
            }
        }
    }

    public BaseListAdapter getAdapter() {
        return this.adapter;
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;

        if (adapter != null) {
            // A change that the adapter reports rebuilds the list.
            adapter.dataChangeListener = new DataChangeListener() {
                @Override
                public void onDataChanged() {
                    requestUpdate();
                }
            };
        }

        // Also runs for a null adapter, which clears the current children.
        requestUpdate();
    }

    public final void setAddDividers(boolean addDividers) {
        this.addDividers = addDividers;
        requestUpdate();
    }

    public final OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public final void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.hasLongClickListener = longClickListener != null;
    }

    public interface DataChangeListener {
        void onDataChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view, CustomListView listView);
    }

    public interface OnItemLongClickListener {
    }

    public final class UpdateRunnable implements Runnable {
        @Override
        public final void run() {
            CustomListView.this.updatePending.set(false);
            // Every rebuild starts from an empty layout.
            CustomListView.this.removeAllViews();
            BaseListAdapter adapter = CustomListView.this.adapter;
            if (adapter == null) {
                return;
            }
            // With no items, the adapter's header view serves as the empty view. It is detached
            // from any old parent first, because a view can have only one parent.
            if (adapter.getCount() == 0) {
                View empty_view = CustomListView.this.adapter.getHeaderView(CustomListView.this);
                if (empty_view != null) {
                    if (empty_view.getParent() != null) {
                        ((ViewGroup) empty_view.getParent()).removeView(empty_view);
                    }

                    CustomListView.this.addView(empty_view);
                }
            } else {
                for (int i = 0; i < CustomListView.this.adapter.getCount(); ++i) {
                    View item_view = CustomListView.this.adapter.getView(CustomListView.this, i);
                    if (item_view != null) {
                        CustomListView.ItemClickHandler item_click_handler;
                        CustomListView.ItemLongClickHandler item_long_click_handler;
                        // A click handler is attached only when clicks are enabled and the item
                        // view is clickable; it captures position i.
                        if (!CustomListView.this.itemClicksDisabled && item_view.isClickable()) {
                            item_click_handler = CustomListView.this.new ItemClickHandler(i);
                            item_view.setOnClickListener(item_click_handler);
                        }

                        if (CustomListView.this.hasLongClickListener && item_view.isLongClickable()) {
                            item_long_click_handler = CustomListView.this.new ItemLongClickHandler(i);
                            item_view.setOnLongClickListener(item_long_click_handler);
                        }

                        // Detached from a previous parent first, or addView would throw
                        // IllegalStateException.
                        if (item_view.getParent() != null) {
                            ((ViewGroup) item_view.getParent()).removeView(item_view);
                        }

                        // The top divider goes before the first item only, and only when both
                        // addDividers and topDivider are set.
                        if (i == 0 && CustomListView.this.addDividers && CustomListView.this.topDivider) {
                            View divider = LayoutInflater.from(CustomListView.this.getContext()).inflate(R.layout.haf_divider_horizontal, CustomListView.this, false);
                            if (CustomListView.this.dividerDrawable != null) {
                                divider.setBackground(CustomListView.this.dividerDrawable);
                            }

                            CustomListView.this.addView(divider);
                        }

                        CustomListView.this.addView(item_view);
                        // Counts the dividers added after this item, so a spacer view can be
                        // inserted before that divider.
                        int offset = 0;
                        // A divider follows each item except the last, which gets one only with
                        // lastDivider; 3 items without top or last divider give item, divider,
                        // item, divider, item.
                        if (CustomListView.this.addDividers && (i < CustomListView.this.adapter.getCount() - 1 || CustomListView.this.lastDivider)) {
                            View divider = LayoutInflater.from(CustomListView.this.getContext()).inflate(R.layout.haf_divider_horizontal, CustomListView.this, false);
                            if (CustomListView.this.dividerDrawable != null) {
                                divider.setBackground(CustomListView.this.dividerDrawable);
                            }

                            CustomListView.this.addView(divider);
                            ++offset;
                        }

                        // The larger value wins: spacing 8 px and elevation 4 px give an 8 px
                        // bottom gap, leaving room for the shadow.
                        int verticalSpace = Math.max(CustomListView.this.itemSpacing, CustomListView.this.itemElevation);
                        if (verticalSpace > 0 || CustomListView.this.itemMarginLeftRight > 0) {
                            ViewGroup.MarginLayoutParams layoutParams = null;
                            if (item_view.getLayoutParams() == null) {
                                // An item without layout params gets MATCH_PARENT width and
                                // WRAP_CONTENT height.
                                layoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                            } else if (item_view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                layoutParams = (ViewGroup.MarginLayoutParams) item_view.getLayoutParams();
                            }

                            if (layoutParams != null) {
                                int leftMargin = CustomListView.this.itemMarginLeftRight;
                                int rightMargin = CustomListView.this.itemMarginLeftRight;

                                // In horizontal lists, the outer edges of the first and last item get no margin
                                if (CustomListView.this.getOrientation() == 0) {
                                    // With 3 items and a 16 px margin, the margins are (0,16) for
                                    // the first, (16,16) for the middle and (16,0) for the last.
                                    leftMargin = i == 0 ? 0 : leftMargin;
                                    rightMargin = i == CustomListView.this.adapter.getCount() - 1 ? 0 : rightMargin;
                                }

                                layoutParams.setMargins(leftMargin, 0, rightMargin, verticalSpace);
                                item_view.setLayoutParams(layoutParams);
                            } else {
                                // When the params are not margin params, a spacer of verticalSpace
                                // height is inserted right after the item and before its trailing
                                // divider.
                                View spaceView = new View(CustomListView.this.getContext());
                                CustomListView.this.addView(spaceView, CustomListView.this.getChildCount() - offset, new ViewGroup.LayoutParams(-1, verticalSpace));
                            }
                        }

                        if (CustomListView.this.itemElevation > 0) {
                            // Elevation is applied in pixels.
                            item_view.setElevation(CustomListView.this.itemElevation);
                        }
                    }
                }
            }

            CustomListView.this.invalidate();

            // Posted so the forced layout runs after the current batch of view changes.
            CustomListView.this.post(new Runnable() {
                @Override
                public final void run() {
                    UpdateRunnable.this.getOuter().forceLayout();
                    UpdateRunnable.this.getOuter().requestLayout();
                }
            });
        }

        private CustomListView getOuter() {
            return CustomListView.this;
        }
    }

    public final class ItemClickHandler implements OnClickListener {
        /**
         * Item index captured when the list was built.
         */
        public final int position;

        public ItemClickHandler(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            // The listener is read at click time, so a later setOnItemClickListener also applies
            // to items already built.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this.position, v, CustomListView.this);
            }
        }
    }

    public final class ItemLongClickHandler implements View.OnLongClickListener {
        public ItemLongClickHandler(int postion) {

        }

        @Override
        public final boolean onLongClick(View v) {
            return false;
        }
    }

}
