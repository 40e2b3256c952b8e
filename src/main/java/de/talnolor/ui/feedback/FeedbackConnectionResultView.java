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
import ellazo.Connection;
import ellazo.ConnectionList;
import de.talnolor.data.Journey;

import java.util.LinkedList;
import java.util.List;

/**
 * Displays the ratings for a list of journeys.
 */
public class FeedbackConnectionResultView extends LinearLayout {

    private ConnectionList connection;
    protected boolean loadStarted;
    private boolean loading;
    /**
     * Created on the first bindConnection, so requestRatings must not run before that.
     */
    private RatingLoader ratingLoader;
    private final ConnectionRatingsCallback ratingsCallback = new ConnectionRatingsCallback();
    TextView resultText;
    RatingBar ratingBar;

    /**
     * Creates a result view.
     *
     * @param context the current context.
     * @param attrs   the attributes set.
     */
    public FeedbackConnectionResultView(Context context, AttributeSet attrs) {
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
    public FeedbackConnectionResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Creates a result view.
     *
     * @param context the current context.
     */
    public FeedbackConnectionResultView(Context context) {
        this(context, null);
    }

    /**
     * Starts hidden; the posted runnables decide later whether the result is shown.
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
     * Requests the ratings for the connections of a connection list.
     * Call to let this view display the result for a list of connections.
     *
     * @param connection the connection list to check.
     */
    public void bindConnection(ConnectionList connection) {
        // Only the first connection list bound is used; later calls are ignored.
        if (!loadStarted) {
            loadStarted = true;
            ratingLoader = RatingLoaderFactory.create();
            this.connection = connection;
            requestRatings();
        }
    }

    /**
     * The loading flag keeps a second request from starting while one is pending; the callback
     * clears it again.
     */
    private void requestRatings() {
        if (!loading) {
            List<String> keys = new LinkedList<>();
            for (int i = 0, size = connection.size(); i < size; i++) {
                Journey journey = connection.get(i);
                // Only Connection entries get a key, so the key list can be shorter than the
                // connection list or empty.
                if (journey instanceof Connection) {
                    String key = FeedbackRequest.toKey(journey);
                    keys.add(key);
                }
            }
            ratingLoader.loadRatings(ratingsCallback, keys);
            loading = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching to a window asks again for ratings, unless a request is still pending.
        if (loadStarted) {
            requestRatings();
        }
    }

    /**
     * Callers must pass a non-empty list; an empty one gives 0/0, which is NaN. Example: values 3,
     * 4 and 5 give 12 / 3 = 4.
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
        // The callback may come on another thread, so the view updates are posted to the main
        // looper.
        new Handler(Looper.getMainLooper()).post(new ShowRatingsRunnable(this, ratings, totalRating));
    }

    private void showNoRatings(final boolean isError) {
        new Handler(Looper.getMainLooper()).post(new ShowNoRatingsRunnable(this, isError));
    }

    private class ConnectionRatingsCallback implements RatingLoader.RatingLoaderCallback {

        @Override
        public void onRatingsLoaded(List<Rating> ratings) {
            loading = false;
            // A null or empty result means no ratings and shows the no-ratings state, not an
            // error.
            if (ratings != null && ratings.size() != 0) {
                showRatings(ratings);
            } else {
                showNoRatings(false);
            }
        }
    }

}
