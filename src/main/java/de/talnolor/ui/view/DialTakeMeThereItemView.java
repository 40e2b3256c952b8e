/*
 * A vertically centred dial cell that shows one SmartLocationCandidate as an icon and a title.
 * Every drag-and-drop callback goes through setHighlighting, so the icon's circular background is
 * the only visual state that dragging changes. setItem fills the title, the icon and the
 * accessibility description in one pass. A null item shows an empty title and a placeholder image,
 * and clears the description.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.ViewUtils;

import androidx.core.content.ContextCompat;
import ellazo.DragAndDropItem;
import ellazo.HighlightingMode;
import ellazo.TextJoiner;

/**
 * View for a item on the DialTakeMeThere
 */
public class DialTakeMeThereItemView extends LinearLayout implements DragAndDropItem
{

    public TextView titleView;

    public ImageView iconView;

    public SmartLocationCandidate item;

    public DialTakeMeThereItemView(Context context)
    {
        super(context);
        // Inflating with attachToRoot set to true places the layout's views under this view, so
        // the findViewById lookups below must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_takemethere_dial_item, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        titleView = findViewById(R.id.text_takemethere_name);
        iconView = findViewById(R.id.dial_image_takemethere_icon);

        // Only the icon carries the snap-to-view tag, not the whole cell.
        iconView.setTag(R.id.tag_drag_and_drop_snap_to_view, "");
    }

    @Override
    public final void onDropRejected()
    {
        setHighlighting(HighlightingMode.HIGHLIGHTING_OFF);
    }

    @Override
    public final void onDragStart()
    {
        setHighlighting(HighlightingMode.HIGHLIGHTING_START);
    }

    /**
     * Maps each highlighting mode to one background drawable on the icon. HIGHLIGHTING_OFF passes
     * resource id 0, which clears the background. A mode without a case here leaves the current
     * background as it is.
     */
    public void setHighlighting(HighlightingMode mode)
    {

        ImageView iconView = findViewById(R.id.dial_image_takemethere_icon);
        switch (mode)
        {
            case HIGHLIGHTING_OFF:
                iconView.setBackgroundResource(0);
                break;
            case HIGHLIGHTING_START:
                iconView.setBackgroundResource(R.drawable.haf_circle_highlight_start);
                break;
            case HIGHLIGHTING_TARGET:
                iconView.setBackgroundResource(R.drawable.haf_circle_highlight_target);
                break;
            case HIGHLIGHTING_EDIT:
                iconView.setBackgroundResource(R.drawable.haf_circle_highlight_edit);
                break;
        }
    }

    /**
     * Clears the highlight and always reports true to the drag-and-drop caller.
     */
    @Override
    public final boolean onDragEnd()
    {
        setHighlighting(HighlightingMode.HIGHLIGHTING_OFF);
        return true;
    }

    @Override
    public final void onDragReset()
    {
        setHighlighting(HighlightingMode.HIGHLIGHTING_OFF);
    }

    @Override
    public final void onDragHover()
    {
        setHighlighting(HighlightingMode.HIGHLIGHTING_TARGET);
    }

    public void setItem(SmartLocationCandidate item)
    {
        this.item = item;
        if (item != null)
        {
            ViewUtils.setText(titleView, item.getTitle());
            if (iconView != null)
            {
                Drawable drawable = item.getDrawable(getContext());
                // Falls back to the add icon when the candidate supplies no drawable, so an item
                // without its own icon shows as an add slot.
                iconView.setImageDrawable(drawable != null ? drawable : ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_takemethere_add));
            }
        }
        else
        {
            ViewUtils.setText(titleView, "");
            ViewUtils.setImageResource(iconView, R.drawable.haf_waehlscheibe_placeholder);
        }

        // The description stays null for a null item, so setContentDescription below clears any
        // earlier description.
        String descr = null;
        if (item != null)
        {
            if (item.getTitle() == null)
            {
                // A candidate without a title is announced with the add-item string rather than
                // with a name.
                descr = getContext().getString(R.string.haf_descr_takemethere_add_item);
            }
            else
            {
                // Starts from the title and the separator handed to TextJoiner, then adds the
                // location. A null location puts the empty-text string in its place, so the
                // description never ends with just the title.
                StringBuilder text = TextJoiner.builder(item.getTitle(), " ");

                if (item.getLocation() != null)
                {
                    text.append(item.getLocation());
                }
                else
                {
                    text.append(getContext().getString(R.string.haf_descr_takemethere_empty_text));
                }
                descr = text.toString();
            }
        }
        setContentDescription(descr);
    }
}
