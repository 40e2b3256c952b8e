/*
 * Shows one journey as a product icon, a line signet, a direction text, an optional operator link,
 * an optional departure/arrival time line and an optional list of real-time messages, and keeps
 * the view's accessibility description in step with them. The constructor inflates the layout into
 * this vertical LinearLayout and looks up the child views once. setJourney and setMessageAdapter
 * each store their input in a field, update the child views and then call
 * updateContentDescription. That method rebuilds the description from the journey, the operator
 * view's current text and visibility, and the message adapter, so setJourney has to settle the
 * operator view's visibility before it rebuilds the description.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.Journey;
import de.talnolor.data.StopSequence;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.WebContentUtils;

import ellazo.AccessibilityText;
import ellazo.Operator;
import ellazo.SpannableTextSource;
import ellazo.TextJoiner;

/**
 * View showing a product icon, the line name and the direction of a journey.
 * Optionally the operator name and one-line rt messages are shown.
 */
public class JourneyDirectionView extends LinearLayout {

    /**
     * Journey currently shown; when it is null, the description holds only the message part.
     */
    public Journey journey;

    public TextView directionView;
    public TextView operatorView;
    public TextView depArrTimeView;
    public ImageView productIcon;
    public ProductSignetView productSignet;

    public CustomListView rtMessageList;
    public View rtMessageSpace;
    /**
     * Source of the real-time messages; it is also rtMessageList's adapter and is read for the
     * spoken description.
     */
    public SpannableTextSource<StopSequence> messageAdapter;

    public JourneyDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = R.layout.haf_view_journey_direction;

        // Inflated straight into this view (attachToRoot true), so the lookups below find the
        // children in this view's own hierarchy.
        LayoutInflater.from(context).inflate(layoutId, this, true);
        setOrientation(LinearLayout.VERTICAL);

        productIcon = findViewById(R.id.image_product_icon);

        productSignet = findViewById(R.id.text_line_name);
        directionView = findViewById(R.id.text_direction);

        rtMessageSpace = findViewById(R.id.rt_message_list_space);
        rtMessageList = findViewById(R.id.rt_iconized_message_list);

        // May be null if the inflated layout has no view with this id; every use of operatorView
        // checks for that.
        operatorView = findViewById(R.id.text_operator);

        depArrTimeView = findViewById(R.id.text_line_dep_arr_time);
    }

    /**
     * Builds the accessibility text from up to three parts joined by "; ": the prefix with the
     * formatted product name and, when a destination exists, an arrow word and the destination;
     * then the operator text if that view is visible; then the messages' description. With no
     * journey and no adapter, the description is set to empty text.
     */
    public final void updateContentDescription() {
        SpannableStringBuilder s = new SpannableStringBuilder();

        if (journey != null) {
            Context context = getContext();
            String prefix = context.getString(de.talnolor.common.R.string.haf_descr_section_prefix_block);

            Journey j = this.journey;
            String text = prefix + " " + AccessibilityText.format(j.getProduct().getName());
            String direction = j.getDestination();
            if (direction != null) {
                text = TextJoiner.concat(text, " ").append(context.getString(de.talnolor.common.R.string.haf_descr_arrow_right)).append(" ").append(direction).toString();
            }
            s.append(text);
        }

        if (journey != null && operatorView != null && operatorView.getVisibility() == VISIBLE) {
            s.append("; ").append(operatorView.getText());
        }

        if (messageAdapter != null) {
            // The separator is added only when something came before, so a description made only
            // of messages does not start with "; ".
            if (s.length() > 0) {
                s.append("; ");
            }
            s.append(messageAdapter.getDescription());
        }
        setContentDescription(s);
    }

    /**
     * Sets the text describing the departure and arrival times; hides the view if the text is null.
     *
     * @param depArrTimes the text describing the times
     */
    public void setDepArrTimes(String depArrTimes) {
        ViewUtils.setTextAndVisible(depArrTimeView, depArrTimes, depArrTimes != null);
    }

    /**
     * Sets the journey to be displayed by this view.
     *
     * @param journey             the journey to be displayed
     * @param displayOperatorName whether the operator name should be shown
     */
    @SuppressLint("RtlHardcoded")
    public void setJourney(Journey journey, boolean displayOperatorName) {
        this.journey = journey;
        // With no journey, only the description is refreshed; the child views keep what they
        // showed before.
        if (journey == null) {
            updateContentDescription();
            return;
        }

        // The icon view is hidden when the product gives no drawable.
        Drawable d = new ProductResourceProvider(getContext(), journey).getDrawable();
        ViewUtils.setVisible(productIcon, d != null);
        productIcon.setImageDrawable(d);

        productSignet.setProductAndVisibility(journey.getProduct());

        // Set direction
        if (journey.getDestination() != null && !journey.getDestination().isEmpty()) {
            // Set only for a non-empty destination; otherwise the text is cleared so an old
            // direction does not remain.
            directionView.setText(StringUtils.getJourneyDirection(getContext(), journey, true));

            if (AppUtils.isRtl(getContext())) {
                // RIGHT rather than END is used for RTL, which the RtlHardcoded suppression on
                // this method covers.
                directionView.setGravity(Gravity.RIGHT);
            }
        } else {
            directionView.setText(null);
        }

        // Set operator
        if (operatorView != null && displayOperatorName) {
            Operator operator = journey.getProduct().getOperator();

            if (operator != null && operator.getName() != null) {
                // The operator name becomes a link to its URL inside the haf_operator string and
                // is rendered as HTML.
                String operatorHtmlText = getContext().getString(R.string.haf_operator, WebContentUtils.asHref(operator.getName(), operator.getUrl()));
                WebContentUtils.setHtmlText(operatorView, operatorHtmlText);
            } else {
                operatorView.setText(null);
            }
            // Visibility follows the resulting text, so an operator without a name hides the view.
            ViewUtils.setVisible(operatorView, !TextUtils.isEmpty(operatorView.getText()));
        }

        // Runs last because the description reads the operatorView visibility set above.
        updateContentDescription();
    }

    public void setMessageAdapter(SpannableTextSource<StopSequence> messageAdapter) {
        this.messageAdapter = messageAdapter;
        // Refreshed before the list is updated; the description reads only the field just set.
        updateContentDescription();

        if (rtMessageList != null) {
            rtMessageList.setAdapter(messageAdapter);
        }
        // The list and its spacer are shown only when the adapter exists and has at least one
        // item.
        boolean visible = messageAdapter != null && messageAdapter.getItemCount() > 0;
        ViewUtils.setVisible(rtMessageList, visible);
        ViewUtils.setVisible(rtMessageSpace, visible);
    }
}
