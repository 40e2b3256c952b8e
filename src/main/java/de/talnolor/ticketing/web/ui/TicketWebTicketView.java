/*
 * Inflates a ticket layout into this frame and offers setters that write price, title, validity
 * and status into its child views. The status area switches between an image and a progress bar:
 * setLoading shows one and hides the other, and setImageTicketStatus ends any loading state before
 * it shows its drawable. The error view is shown or hidden on its own.
 */
package de.talnolor.ticketing.web.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

/**
 * Shows the information of a WebTicket.
 */
public class TicketWebTicketView extends FrameLayout {

    public TextView priceText, titleText, validityBeginText, validityEndText, statusText;
    public LinearLayout errorView;
    public ImageView statusImage;
    public ProgressBar progressBar;

    public TicketWebTicketView(Context context) {
        super(context);
        // Attaches the inflated layout to this frame so the lookups below search its children; an
        // id missing from the layout leaves its field null.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_webticket, this, true);
        priceText = findViewById(de.talnolor.common.R.id.ticketweb_price_text);
        titleText = findViewById(de.talnolor.common.R.id.ticketweb_title_text);
        validityBeginText = findViewById(de.talnolor.common.R.id.ticketweb_validity_begin_text);
        validityEndText = findViewById(de.talnolor.common.R.id.ticketweb_validity_end_text);
        statusText = findViewById(de.talnolor.common.R.id.ticketweb_ticket_status_text);
        statusImage = findViewById(de.talnolor.common.R.id.ticketweb_ticket_status_img);
        progressBar = findViewById(de.talnolor.common.R.id.ticketweb_progressbar);
        errorView = findViewById(de.talnolor.common.R.id.ticketweb_error_view);
    }

    public void setError(boolean visible) {
        ViewUtils.setVisible(errorView, visible);
    }

    public void setImageTicketStatus(@DrawableRes int resourceId) {
        // Zero or negative ids are ignored, so the current image, visibility and loading state
        // stay as they were.
        if (statusImage == null || resourceId <= 0) {
            return;
        }
        ViewUtils.setVisible(statusImage, true);
        // Also hides the progress bar and makes the image visible, so the spinner and the new
        // status image do not show together.
        setLoading(false);
        statusImage.setImageDrawable(getContext().getDrawable(resourceId));
    }

    public void setLoading(boolean show) {
        ViewUtils.setVisible(statusImage, !show);
        ViewUtils.setVisible(progressBar, show);
    }

    public void setTextTicketPrice(String price) {
        priceText.setText(price);
    }

    public void setTextTicketStatus(String status) {
        statusText.setText(status);
    }

    public void setTextTicketTitle(String title) {
        titleText.setText(title);
    }

    public void setTextTicketValidityBegin(String territory) {
        // Null or empty input keeps the text the view already shows instead of clearing it;
        // setTextTicketValidityEnd below behaves the same way.
        if (territory != null && !territory.isEmpty()) {
            validityBeginText.setText(territory);
        }
    }

    public void setTextTicketValidityEnd(String validity) {
        if (validity != null && !validity.isEmpty()) {
            validityEndText.setText(validity);
        }
    }
}
