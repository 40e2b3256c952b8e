/*
 * Shows a summary of one matched journey: its product signet, an origin-to-destination
 * description, a product icon, the date with the first departure time, and the operating days. The
 * constructor inflates the content layout into this view and keeps references to its child views.
 * setAndShowData derives every text and the icon from the given journey, then writes them to those
 * views in one pass. Where the journey lacks a value, that value is left empty or null.
 */
package de.talnolor.trainsearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.talnolor.android.R;
import de.talnolor.data.MatchingJourney;
import de.talnolor.data.OperationDays;
import de.talnolor.data.JourneyProperty;
import de.talnolor.data.Stop;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.TextJoiner;

import java.util.List;

public class JourneyInfoView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    public ProductSignetView trainNameView;
    public TextView descriptionView;
    public ImageView productIconView;
    public TextView dateView;
    public TextView operationDaysView;

    public JourneyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view itself, so the lookups below search those children.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_journey_info_content, this, true);
        trainNameView = contentView.findViewById(R.id.text_train_name);
        descriptionView = contentView.findViewById(R.id.text_journey_description);
        productIconView = contentView.findViewById(R.id.image_trainsearch_product_icon);
        dateView = contentView.findViewById(R.id.text_train_date);
        operationDaysView = contentView.findViewById(R.id.text_journey_operation_days);
    }

    /**
     * All values are built first and applied afterwards. A null journey therefore still reaches
     * the setters, with an empty description, date and operation-days text, a null icon and a null
     * product.
     */
    public void setAndShowData(MatchingJourney matchingJourney) {
        String description = "";
        String date = "";
        String operationDays = "";
        Drawable productIcon = null;
        if (matchingJourney != null) {
            if (matchingJourney.getJourney().getOrigin() != null && matchingJourney.getJourney().getDestination() != null) {
                // Built only when both ends are non-null. Example: origin A and destination B give
                // A, a space, the haf_arrow_right string, a space, then B.
                description = matchingJourney.getJourney().getOrigin() +
                              " " + getContext().getString(R.string.haf_arrow_right) + " " +
                              matchingJourney.getJourney().getDestination();
            }
            // The date line needs a journey date. The first stop's departure time is then appended
            // after a space, so a missing first stop leaves just the formatted date.
            if (matchingJourney.getJourneyDate() != null) {
                date = StringUtils.getNiceDate(getContext(), matchingJourney.getJourneyDate());
                Stop firstStop = matchingJourney.getFirstStop();
                if (firstStop != null) {
                    date = TextJoiner.builder(date, " ").append(StringUtils.getStopTime(getContext(), firstStop.getDepartureTime(), false)).toString();
                }
            }

            // Only the first operation-days entry is used, and its description becomes the text. A
            // null or empty list sets null, which starts the fallback below.
            List<JourneyProperty<OperationDays>> properties = matchingJourney.getOperationDays();
            if (properties != null && properties.size() > 0) {
                OperationDays operationDay = properties.get(0).getItem();
                operationDays = operationDay.getDescription();
            } else {
                operationDays = null;
            }

            // fall back to the operation days attached to the journey itself
            if (TextUtils.isEmpty(operationDays) && matchingJourney.getJourney().getAllStops() != null) {

                // Applies the same first-entry rule to the stop sequence's list. If that list is
                // also null or empty, the text stays null.
                properties = matchingJourney.getJourney().getAllStops().getOperationDays();
                if (properties != null && properties.size() > 0) {
                    OperationDays operationDay = properties.get(0).getItem();
                    operationDays = operationDay.getDescription();
                } else {
                    operationDays = null;
                }
            }

            // Created only when a journey is present; otherwise the icon stays null.
            productIcon = new ProductResourceProvider(getContext(), matchingJourney.getJourney()).getDrawable();
        }
        // The train-name view may be absent from the layout. A null journey passes a null product.
        if (trainNameView != null) {
            trainNameView.setProductAndVisibility(matchingJourney != null ? matchingJourney.getJourney().getProduct() : null);
        }
        ViewUtils.setImageDrawable(productIconView, productIcon);
        ViewUtils.setTextAndVisibility(descriptionView, description);
        ViewUtils.setTextAndVisibility(dateView, date);
        ViewUtils.setTextAndVisibility(operationDaysView, operationDays);
    }

}
