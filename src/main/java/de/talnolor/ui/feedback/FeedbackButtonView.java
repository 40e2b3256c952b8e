package de.talnolor.ui.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import de.talnolor.android.R;
import de.talnolor.app.AppSettings;
import de.talnolor.app.TalnolorApp2;
import de.talnolor.data.Journey;

/**
 * Displays simple interface to give feedback.
 * Displays a feedback button and a rating bar.
 */
public class FeedbackButtonView extends LinearLayout implements FeedbackRequest.RatingView {

    /**
     * Guards setup so that only the first initialize call stores the app and journey and wires the
     * button.
     */
    private boolean initialized;

    private TalnolorApp2 talnolorApp;
    private Journey item;

    private View button;
    private RatingBar ratingBar;

    public FeedbackButtonView(Context context) {
        this(context, null);
    }

    public FeedbackButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public FeedbackButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    private void setupViews() {
        // Inflates into this view with attachToRoot true, so the layout's children become direct
        // children here and findViewById works next.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_feedback, this, true);
        button = findViewById(R.id.haf_feedback_button);
        setupRatingBar();
    }

    private void setupRatingBar() {
        ratingBar = findViewById(R.id.haf_feedback_button_stars);
        // Rating changes go through RatingChangeListener, which gets this view so it can reach the
        // rating getters and setters.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    /**
     * Later calls are ignored, so the first journey bound stays the one rated even if the view is
     * reused.
     */
    private void setup(TalnolorApp2 app, Journey item) {
        if (!initialized) {
            this.item = item;
            this.talnolorApp = app;
            setButtonListener();
            initialized = true;
        }
    }

    private void setButtonListener() {
        // The click listener is attached only here, so the button does nothing until initialize
        // has been called.
        button.setOnClickListener(new SubmitClickListener(this));
    }

    final void submitFeedback() {
        // Requires initialize to have run first, since talnolorApp is null before and this line would
        // throw.
        FeedbackRequest readyRequest = new FeedbackRequest(talnolorApp, talnolorApp.getRequestQueue().getRequestSettings(true), item);
        readyRequest.setRatingView(this);
        // The request settings are fetched again for enqueueing, and the request is queued with
        // the fixed value 7.
        talnolorApp.getRequestQueue().addRequest(readyRequest, talnolorApp.getRequestQueue().getRequestSettings(true), 7);
    }

    /**
     * Sets the app and the journey to give feedback for.
     * Only the first call has an effect.
     *
     * @param app  app whose request queue takes the feedback request.
     * @param item journey to give feedback for.
     */
    public void initialize(TalnolorApp2 app, Journey item) {
        setup(app, item);
    }

    @Override
    public void setTotalRating(float rating) {
        ratingBar.setRating(rating);
    }

    @Override
    public float getTotalRating() {
        return ratingBar.getRating();
    }

    public static boolean isFeedbackEnabled() {
        return AppSettings.getInstance().isFeedbackEnabledSetting();
    }

}
