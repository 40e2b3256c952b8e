package de.talnolor.ui.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.app.TalnolorApp2;
import de.talnolor.data.Journey;

import java.util.List;

/**
 * Displays the ratings for a journey.
 */
public class FeedbackResultView extends LinearLayout {

    private String connectionKey;
    protected boolean loadStarted;
    /**
     * Set while a rating request is pending, so that reattaching does not queue a duplicate.
     */
    private boolean loading;
    private RatingLoader ratingLoader;
    private final ResultRatingsCallback ratingsCallback = new ResultRatingsCallback();
    TextView resultText;
    RatingBar ratingBar;

    /**
     * Creates a result view.
     *
     * @param context the current context.
     * @param attrs   the attributes set.
     */
    public FeedbackResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Creates a result view.
     *
     * @param context  the current context.
     * @param attrs    the attributes set.
     * @param defStyle the style of the feedback view.
     */
    public FeedbackResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Creates a result view.
     *
     * @param context the current context.
     */
    public FeedbackResultView(Context context) {
        this(context, null);
    }

    /**
     * Hidden until a posted runnable shows the result or the no-ratings state.
     */
    private void init() {
        setVisibility(GONE);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_feedback_result, this, true);
        ratingBar = findViewById(R.id.haf_feedback_result_stars);
        resultText = findViewById(R.id.haf_feedback_result_text);
    }

    /**
     * Requests the ratings for a journey.
     * Call to let this view display the result for a journey.
     *
     * @param app     the current app.
     * @param journey the journey to check.
     */
    public void bindResult(TalnolorApp2 app, Journey journey) {
        // Only the first journey bound is used; app is not stored or used here.
        if (!loadStarted) {
            loadStarted = true;
            ratingLoader = RatingLoaderFactory.create();
            connectionKey = FeedbackRequest.toKey(journey);
            requestRating();
        }
    }

    private void requestRating() {
        if (!loading) {
            // Loads by the single key worked out in bindResult.
            ratingLoader.loadRatings(ratingsCallback, connectionKey);
            loading = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching asks again for ratings unless a request is still pending.
        if (loadStarted) {
            requestRating();
        }
    }

    /**
     * Only called with a non-empty list, since an empty one would give NaN. Example: values 2 and
     * 5 give 7 / 2 = 3.5.
     */
    private float averageRating(List<Rating> ratings) {
        float total = 0;
        for (Rating rating : ratings) {
            total += rating.getValue();
        }
        return total / ratings.size();
    }

    private void showRatings(final List<Rating> ratings) {
        final float totalRating = averageRating(ratings);
        // Posted to the main looper because the loader callback may run off the UI thread.
        new Handler(Looper.getMainLooper()).post(new ShowResultRatingsRunnable(this, ratings, totalRating));
    }

    private void showNoRatings(final boolean isError) {
        new Handler(Looper.getMainLooper()).post(new ShowNoResultRatingsRunnable(this, isError));
    }

    private class ResultRatingsCallback implements RatingLoader.RatingLoaderCallback {

        @Override
        public void onRatingsLoaded(List<Rating> ratings) {
            loading = false;
            // Null and empty results are both shown as no ratings with isError false.
            if (ratings != null && ratings.size() != 0) {
                showRatings(ratings);
            } else {
                showNoRatings(false);
            }
        }
    }

}
