/*
 * Shows the quick-access location history as a horizontal row of TakeMeThereItemViews. A LiveData
 * observer rebuilds all children on each emission; it is attached when the view joins a window and
 * removed when it leaves. Empty or null history shows the provider's template items instead. A
 * single add tile is appended while fewer than maxItemCount tiles exist. For right-to-left layouts
 * with middle dividers, divider placement, gravity and start padding are adjusted.
 */
package de.talnolor.ui.takemethere.view;

import de.talnolor.app.MainConfig;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.data.history.SmartLocationResourceProvider;
import de.talnolor.utils.AppUtils;

import androidx.core.content.ContextCompat;
import ellazo.EditItemClickHandler;
import ellazo.ItemClickHandler;
import androidx.lifecycle.Observer;
import ellazo.RtlUtils;

import java.util.List;

/**
 * A horizontal LinearLayoutCompat showing a list of TakeMeThereItemViews.
 */
public class TakeMeThereView extends LinearLayoutCompat {

    public static final int DEFAULT_VALUE = 0;

    public String tag;
    public TakeMeThereItemView.EditItemClickListener itemClickListener;
    public TakeMeThereListener listener;
    /**
     * Defaults to 5 unless the config value TAKEMETHERE_MAX_ITEM_COUNT parses as an int.
     */
    public final int maxItemCount;
    // Initial paddings, used to adjust the padding for the divider in RTL layouts
    public int paddingStart;
    public int paddingEnd;
    public int paddingBottom;
    public int paddingTop;

    public int itemTextColor;
    public boolean dragAndDropStyle;

    public EditItemClickHandler editClickListener = new EditItemClickHandler(this);
    public ItemClickHandler childClickListener = new ItemClickHandler(2, this);
    public final Observer<List<HistoryItem<SmartLocation>>> liveItemsObserver;

    public TakeMeThereView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int maxItemCount = 5;
        try {
            // A value that does not parse as an int throws, including null from Integer.parseInt,
            // and keeps the default.
            maxItemCount = Integer.parseInt(MainConfig.instance.getString("TAKEMETHERE_MAX_ITEM_COUNT", null));
        } catch (Exception ex) {
            // ignore
        }
        this.maxItemCount = maxItemCount;

        liveItemsObserver = (data) -> {
            // Every emission discards all tiles and builds them again from scratch.
            removeAllViews();
            SmartLocationResourceProvider provider = new SmartLocationResourceProvider(getContext());
            // Template items stand in when history is null or empty.
            boolean useTemplate = data == null || data.isEmpty();
            int itemCount = useTemplate ? provider.getTemplateItems().size() : data.size();
            for (int i = 0; i < itemCount; i++) {
                SmartLocationCandidate item = useTemplate ? provider.getTemplateItems().get(i) : data.get(i).getData();
                TakeMeThereItemView item2 = TakeMeThereItemView.createItem(getItemContext(this), item, this, itemTextColor, dragAndDropStyle);
                item2.setEditItemClickListener(editClickListener);
                // The drag-and-drop tag is 0 for template tiles and the candidate's location for
                // history tiles.
                item2.setTag(R.id.tag_drag_and_drop, useTemplate ? 0 : item.getLocation());
                addView(item2);
            }

            // Tiles are not capped at the maximum; it only decides the add tile. With max 5, three
            // history items give three tiles plus one add tile, while five or more give no add
            // tile.
            if (itemCount < this.maxItemCount) {
                TakeMeThereItemView emptyItem = TakeMeThereItemView.createItem(getEmptyItemContext(this), SmartLocationCandidate.getEmpty(), this, itemTextColor, dragAndDropStyle);
                emptyItem.setEditItemClickListener(editClickListener);
                addView(emptyItem);
            }

            for (int i = 0; i < getChildCount(); i++) {
                // Set after all tiles are added so the add tile is included; on a
                // TakeMeThereItemView this goes to the overridden setter, which applies the click
                // gating.
                getChildAt(i).setOnClickListener(childClickListener);
            }
        };

        setOrientation(LinearLayoutCompat.HORIZONTAL);
        // Left and right are recorded as start and end before any RTL adjustment, so
        // onRtlPropertiesChanged always works from the inflated values.
        paddingStart = getPaddingLeft();
        paddingEnd = getPaddingRight();
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();

        // Reads the item text colour (default haf_text_normal) and the drag-and-drop style
        // (default false). The finally block recycles the array even if reading fails.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TakeMeThereView, 0, 0);
        try {
            itemTextColor = typedArray.getColor(R.styleable.TakeMeThereView_haf_itemTextColor, ContextCompat.getColor(getContext(), R.color.haf_text_normal));
            dragAndDropStyle = typedArray.getBoolean(R.styleable.TakeMeThereView_item_style_drag_and_drop, false);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Both context helpers currently return the row's own context.
     */
    public static Context getItemContext(TakeMeThereView TakeMeThereView) {
        return TakeMeThereView.getContext();
    }

    public static Context getEmptyItemContext(TakeMeThereView TakeMeThereView) {
        return TakeMeThereView.getContext();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final boolean hasDividerBeforeChildAt(int direction) {
        // In RTL mode, a divider goes before an index when middle dividers are enabled and any
        // child from that index onward is not GONE. Left-to-right mode keeps the default rule.
        if (RtlUtils.isRtl(this)) {
            final boolean canScroll = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0;
            if (canScroll) {
                for (int i = direction; i < getChildCount(); ++i) {
                    if (getChildAt(i).getVisibility() != View.GONE) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return super.hasDividerBeforeChildAt(direction);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // LiveData requires observeForever on the main thread, hence the post. The pairing removal
        // in onDetachedFromWindow is required because a forever observer is never removed
        // automatically.
        AppUtils.runOnUiThread(() -> History.getQuickAccessLocationHistory().getLiveItems().observeForever(liveItemsObserver));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the history LiveData would keep this view and its observer alive after
        // detach.
        History.getQuickAccessLocationHistory().getLiveItems().removeObserver(liveItemsObserver);
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public final void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // For example, a start padding of 16 and a divider 2 wide leave a left padding of 14; this
        // only runs when the direction becomes RTL with middle dividers.
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL && (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0) {
            setGravity(Gravity.LEFT);
            setPadding(paddingStart - getDividerDrawable().getIntrinsicWidth(), paddingTop, paddingEnd, paddingBottom);
        }
    }

    public void setListener(TakeMeThereListener listener, TakeMeThereItemView.EditItemClickListener itemClickListener, String tag) {
        this.listener = listener;
        this.itemClickListener = itemClickListener;
        this.tag = tag;
    }

    public interface TakeMeThereListener {
        void onItemClick(View itemView, SmartLocationCandidate candidate);
    }
}
