/*
 * A draggable history row built on the shared list item layout, with its favorite button shown.
 * The constructor inflates the layout into this view, then looks up the button, the title and the
 * image. The public smartLocation and historyItem fields are never assigned in this class, so
 * callers must fill them.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.utils.ViewUtils;

public class DragAndDropHistoryItemView extends DragAndDropListItemView {

    /**
     * Image of the loacation object
     */
    public ImageView imageView;

    /**
     * Name of the location object
     */
    public TextView titleView;
    public SmartLocation smartLocation;

    public HistoryItem<SmartLocation> historyItem;
    public ImageButton favoriteButton;

    public DragAndDropHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_drag_and_drop_list_item, this, true);
        setClickable(true);
        favoriteButton = findViewById(R.id.button_favorite);
        titleView = findViewById(R.id.text_history_item_title);
        imageView = findViewById(R.id.image_history_item);
        // Forces the favorite button visible, whatever its visibility in the layout.
        ViewUtils.setVisible(favoriteButton, true);
    }
}
