/*
 * Inflates its row layout into this horizontal view and keeps the image, name and info views in
 * public fields for callers to fill. The text setters also make their view visible, and the image
 * setter switches visibility through a helper.
 */
package de.talnolor.ticketing;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

/**
 * A view displaying a ticket entry with name, info and image.
 */
public class TicketEntryView extends LinearLayout {

    public ImageView imageView;
    public TextView infoView;
    public TextView nameView;

    public TicketEntryView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);

        // The layout is attached with this view as root, so the findViewById lookups below only
        // find their views after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_ticket_entry, this, true);

        imageView = findViewById(R.id.image_ticket_entry);
        nameView = findViewById(R.id.text_ticket_name);
        infoView = findViewById(R.id.text_ticket_info);
    }

    public void setImageVisibility(boolean visible) {
        ViewUtils.setVisible(imageView, visible);
    }

    public void setInfoText(CharSequence text) {
        // If the layout has no view with this id, the field is null and the text is dropped
        // without error.
        if (infoView != null) {
            infoView.setText(text);
            infoView.setVisibility(VISIBLE);
        }
    }

    public void setNameText(CharSequence text) {
        if (nameView != null) {
            nameView.setText(text);
            nameView.setVisibility(VISIBLE);
        }
    }
}
