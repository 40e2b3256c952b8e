/*
 * Builds a drag-and-drop list item by inflating its row layout into the inherited list item view
 * and looking up the title text and image, which callers fill through the public fields; the
 * lookups must follow inflation.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;

/**
 * List item view for a take me there entry, showing a title and an image.
 */
public class DragAndDropTakeMeThereItemView extends DragAndDropListItemView {

    public ImageView image;
    public TextView titleText;

    public DragAndDropTakeMeThereItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        android.view.LayoutInflater.from(getContext()).inflate(R.layout.haf_view_drag_and_drop_list_item, this, true);
        titleText = findViewById(de.talnolor.common.R.id.text_history_item_title);
        image = findViewById(de.talnolor.common.R.id.image_history_item);
    }
}
