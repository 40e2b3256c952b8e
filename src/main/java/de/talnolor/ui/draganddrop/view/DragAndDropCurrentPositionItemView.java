/*
 * A list row that shows a location's name and uses the drag-hovered state of
 * DragAndDropListItemView. It inflates the same item layout as the history row and keeps
 * references to the row's image and title.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.Location;

public class DragAndDropCurrentPositionItemView extends DragAndDropListItemView {

    /**
     * Image of the loacation object
     */
    public ImageView imageView;

    /**
     * Name of the location object
     */
    public TextView titleView;

    public DragAndDropCurrentPositionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_drag_and_drop_list_item, this, true);
        setClickable(true);
        imageView = findViewById(R.id.image_history_item);
        titleView = findViewById(R.id.text_history_item_title);
    }

    /**
     * A null location is ignored, so the previous title stays. The image view is never changed
     * here.
     */
    public void setLocation(Location location) {
        if (location != null){
            titleView.setText(location.getName());
        }
    }
}
