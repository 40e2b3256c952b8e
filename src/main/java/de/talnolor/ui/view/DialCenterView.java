/*
 * Centre item of a dial that shows an icon and a title and reacts to drag-and-drop callbacks by
 * swapping the icon's background highlight. A drag start shows the start highlight and a hover
 * shows the target highlight. End, reject and reset clear the highlight, and onDragEnd reports
 * true.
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
import de.talnolor.utils.ViewUtils;

import ellazo.DragAndDropItem;
import ellazo.HighlightingMode;

public class DialCenterView extends LinearLayout implements DragAndDropItem {

    public DialCenterView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_dial_center_view, this, true);
        // Only the icon, not the whole view, carries the snap-to-view tag.
        findViewById(R.id.dial_image_center_view_icon).setTag(R.id.tag_drag_and_drop_snap_to_view, "");

        // Set after inflation so the layout's children are stacked vertically and centred.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public final void onDropRejected() {
        setHighlighting(HighlightingMode.HIGHLIGHTING_OFF);
    }

    @Override
    public final void onDragStart() {
        setHighlighting(HighlightingMode.HIGHLIGHTING_START);
    }

    @Override
    public final boolean onDragEnd() {
        setHighlighting(HighlightingMode.HIGHLIGHTING_OFF);
        // Clears the highlight and reports the drop end as handled.
        return true;
    }

    @Override
    public final void onDragReset() {
        setHighlighting(HighlightingMode.HIGHLIGHTING_OFF);
    }

    @Override
    public final void onDragHover() {
        setHighlighting(HighlightingMode.HIGHLIGHTING_TARGET);
    }

    public void setHighlighting(HighlightingMode highlightMode) {
        ImageView imageView = findViewById(R.id.dial_image_center_view_icon);

        // A mode not listed below leaves the background as it is.
        switch (highlightMode) {
            case HIGHLIGHTING_OFF:
                // Resource 0 removes the background.
                imageView.setBackgroundResource(0);
                break;
            case HIGHLIGHTING_START:
                imageView.setBackgroundResource(R.drawable.haf_circle_highlight_start);
                break;
            case HIGHLIGHTING_TARGET:
                imageView.setBackgroundResource(R.drawable.haf_circle_highlight_target);
                break;
            case HIGHLIGHTING_EDIT:
                imageView.setBackgroundResource(R.drawable.haf_circle_highlight_edit);
                break;
        }
    }

    public void setImage(int resId) {
        ImageView imageView = findViewById(R.id.dial_image_center_view_icon);
        // Sets the icon from a resource id; the Drawable overload below does the same through
        // setImageDrawable.
        ViewUtils.setImageResource(imageView, resId);
    }

    public void setTitle(String title) {
        TextView textView = findViewById(R.id.dial_text_center_view_name);
        if (title == null) {
            // A null title is replaced by a placeholder string.
            title = getContext().getString(R.string.haf_takemethere_empty_text);
        }
        ViewUtils.setText(textView, title);
    }

    public void setImage(Drawable drawable) {
        ImageView imageView = findViewById(R.id.dial_image_center_view_icon);
        ViewUtils.setImageDrawable(imageView, drawable);
    }

}
