/*
 * Renders one SmartLocationCandidate as a clickable tile. createItem inflates the layout, binds
 * the candidate, and fills the optional name and icon. It then rebuilds the accessibility
 * description, because the constructor ran before any candidate existed. Clicks, long clicks and
 * drag end are gated by the candidate's complete and favourite flags. Drag callbacks toggle a
 * custom hovered drawable state.
 */
package de.talnolor.ui.takemethere.view;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.ViewUtils;

import androidx.core.content.ContextCompat;
import ellazo.DragAndDropItem;
import ellazo.TextJoiner;

/**
 * A TakeMeThere item which holds at least one icon and a description
 * The description is provided by SmartLocationCandidate.getTitle()
 * The icon is provided by SmartLocationCandidate.getDrawable()
 */
public class TakeMeThereItemView extends LinearLayout implements DragAndDropItem {

    /**
     * Merged into the drawable state while dragHovered is true, so state-list backgrounds can
     * style a hovered tile.
     */
    public static final int[] STATE_DRAG_HOVERED = {R.attr.state_drag_hovered};

    /**
     * Stored by the overridden setOnClickListener; the real View listener set in the constructor
     * forwards to it only when the candidate allows it.
     */
    public OnClickListener onClickListener;
    public EditItemClickListener editItemClickListener;
    /**
     * Null until createItem assigns it, so anything run in the constructor sees no candidate.
     */
    public SmartLocationCandidate candidate;
    public boolean dragHovered = false;

    public TakeMeThereItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);
        // Calls super because this class's own setOnClickListener only stores the listener. A
        // complete candidate that is not a favourite swallows the click.
        super.setOnClickListener(v -> {
            if (candidate != null && (!candidate.isComplete() || candidate.isFavorite()) && onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        // Returns true for favourites even with no edit listener, consuming the long click; for
        // any other candidate it returns false so normal handling continues.
        setOnLongClickListener(v -> {
            if (candidate != null && candidate.isFavorite()) {
                if (editItemClickListener != null) {
                    editItemClickListener.onEditItemClick(candidate);
                }
                return true;
            }
            return false;
        });
        // The candidate is still null here, so this yields the add-item description until
        // createItem recomputes it.
        setContentDescription(buildContentDescription());
    }

    /**
     * With no candidate or no title, returns the add-item text. Otherwise it returns the title
     * alone when it equals the location's string form, title plus a space and the location when
     * they differ, and title plus the empty text when there is no location. For example, title
     * "Work" with location text "Work" gives just "Work".
     */
    public final CharSequence buildContentDescription() {
        String descr;
        if (candidate != null && candidate.getTitle() != null) {
            descr = candidate.getTitle();
            if (candidate.getLocation() != null) {
                if (!candidate.getTitle().equals(candidate.getLocation().toString())) {
                    descr = TextJoiner.builder(descr, " ").append(candidate.getLocation()).toString();
                }
            } else {
                descr = TextJoiner.builder(descr, " ").append(getContext().getString(R.string.haf_descr_takemethere_empty_text)).toString();
            }
        } else {
            descr = getContext().getString(R.string.haf_descr_takemethere_add_item);
        }
        return descr;
    }

    public static TakeMeThereItemView createItem(Context context, SmartLocationCandidate item, TakeMeThereView parent, int itemTextColor, boolean isDragAndDropStyle) {
        @LayoutRes int layoutResId = isDragAndDropStyle ? R.layout.haf_takemethere_item_draganddrop : R.layout.haf_takemethere_item;

        TakeMeThereItemView itemView = (TakeMeThereItemView) LayoutInflater.from(context).inflate(layoutResId, parent, false);
        itemView.candidate = item;

        TextView text = itemView.findViewById(R.id.text_takemethere_name);
        // The name appears only when the layout has the text view and the config flag
        // TAKEMETHERE_ITEM_NAME_VISIBLE is true (default false); a null title falls back to the
        // empty-text string.
        if (text != null && MainConfig.instance.getBoolean("TAKEMETHERE_ITEM_NAME_VISIBLE", false)) {
            ViewUtils.setTextAndVisibility(text, item.getTitle() != null ? item.getTitle() : itemView.getContext().getString(R.string.haf_takemethere_empty_text));
            text.setTextColor(itemTextColor);
        }

        ImageView icon = itemView.findViewById(R.id.image_takemethere_icon);
        if (icon != null) {
            Drawable image = item.getDrawable(itemView.getContext());
            // A candidate without its own drawable gets the add icon.
            if (image == null) {
                image = ContextCompat.getDrawable(itemView.getContext(), R.drawable.haf_ic_takemethere_add);
            }
            icon.setImageDrawable(image);
        }
        itemView.setContentDescription(itemView.buildContentDescription());
        return itemView;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.onClickListener = l;
    }

    public void setEditItemClickListener(@Nullable EditItemClickListener l) {
        this.editItemClickListener = l;
    }

    public interface EditItemClickListener {

        void onEditItemClick(SmartLocationCandidate item);

    }

    /**
     * Asks super for one extra slot so merging the single hovered state fits in the returned
     * array.
     */
    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;
        if (dragHovered) {
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, STATE_DRAG_HOVERED);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        return drawableState;
    }

    public void setDragHovered(boolean hovered) {
        dragHovered = hovered;
        // Makes Android call onCreateDrawableState again, so the hovered state takes effect.
        refreshDrawableState();
    }

    @Override
    public final boolean onDragEnd() {
        setDragHovered(false);
        if (!candidate.isComplete()) {
            if (candidate != null && editItemClickListener != null) {
                editItemClickListener.onEditItemClick(candidate);
            }
            return false;
        }
        return true;
    }

    @Override
    public final void onDragStart() {
        setDragHovered(true);
    }

    @Override
    public final void onDropRejected() {
        setDragHovered(false);
    }

    @Override
    public final void onDragReset() {
        setDragHovered(false);
    }

    @Override
    public final void onDragHover() {
        setDragHovered(true);
    }
}
