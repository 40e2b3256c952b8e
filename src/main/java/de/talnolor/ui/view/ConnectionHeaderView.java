/*
 * Abstract base header that inflates a shared layout into itself and exposes its date, start,
 * target, duration, transfer and price texts and its favourite button to subclasses. The text
 * getters return null and the favourite hooks return false or null unless a subclass overrides
 * them. createFavoriteClickListener runs inside this constructor, before any subclass field
 * initialisers, so overrides should only build the listener and read their state when it is
 * clicked.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.R;

import androidx.core.content.ContextCompat;

/**
 * A view used to display information about a connection or connection overview in a uniform way.
 */
public abstract class ConnectionHeaderView extends RelativeLayout {

    public TextView dateView;
    public TextView startView;
    public TextView startDescrView;
    public TextView targetView;
    public TextView targetDescrView;
    public TextView durationView;
    public TextView transfersView;
    public TextView priceView;
    public ImageButton favoriteButton;

    public ConnectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // With attachToRoot true, the layout's views become children of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_connection_header, this, true);

        startView = findViewById(R.id.text_start);
        targetView = findViewById(R.id.text_target);

        favoriteButton = findViewById(R.id.button_favorite);

        dateView = findViewById(R.id.text_header_date);
        startDescrView = findViewById(R.id.text_header_start_descr);
        targetDescrView = findViewById(R.id.text_header_target_descr);
        durationView = findViewById(R.id.text_header_duration);
        transfersView = findViewById(R.id.text_header_transfers);
        priceView = findViewById(R.id.text_header_price);
        // The default listener is null, which leaves the button with no click handling.
        favoriteButton.setOnClickListener(createFavoriteClickListener());
    }

    /**
     * Joined with one space; a null from getTargetText appears as the text "null".
     */
    public String getHeaderTitle() {
        return getTargetDescription() + " " + getTargetText();
    }

    public String getTargetText() {
        return null;
    }

    public String getTargetDescription() {
        return getContext().getString(R.string.haf_target_descr);
    }

    public String getDateText() {
        return null;
    }

    public boolean isFavoriteVisible() {
        return false;
    }

    public boolean isFavorite() {
        return false;
    }

    /**
     * Same pattern as getHeaderTitle: start description, one space, then the detail text, where
     * null appears as "null".
     */
    public String getHeaderDescription() {
        return getStartDescription() + " " + getDetailText();
    }

    public String getDetailText() {
        return null;
    }

    public String getStartDescription() {
        return getContext().getString(R.string.haf_start_descr);
    }

    public String getDurationText() {
        return null;
    }

    public String getTransfersText() {
        return null;
    }

    public String getPriceText() {
        return null;
    }

    public View.OnClickListener createFavoriteClickListener() {
        return null;
    }

    /**
     * The icon follows isFavorite, so it reflects a subclass's override of that state.
     */
    public Drawable getFavoriteIcon() {
        return ContextCompat.getDrawable(getContext(),
                isFavorite() ? R.drawable.haf_ic_fav_active : R.drawable.haf_ic_fav);
    }
}
