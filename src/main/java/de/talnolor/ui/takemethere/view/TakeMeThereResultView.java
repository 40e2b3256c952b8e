/*
 * Shows one TakeMeThereData entry in a layout inflated into this RelativeLayout. New data arrives
 * through setData or the observer callback onDataUpdated. Both refreshing and dismissal are handed
 * to post() as runnables, so they run later on the view's UI thread rather than inside the caller.
 */
package de.talnolor.ui.takemethere.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.takemethere.TakeMeThereData;
import de.talnolor.ui.view.CircledCountdownView;

public class TakeMeThereResultView extends RelativeLayout implements TakeMeThereData.TakeMeThereObserver {

    ImageView iconView;
    TextView nameView;
    TextView countdownText;
    TextView durationView;
    CircledCountdownView countdownView;
    ProgressBar progressBar;

    TakeMeThereData data;

    public TakeMeThereResultView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Called from the constructor, so the child view fields stay null until it has run; the layout
     * is attached directly to this view, and each lookup needs the inflated layout to contain that
     * id.
     */
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_takeme_result, this, true);
        nameView = findViewById(de.talnolor.common.R.id.text_takemethere_name);
        countdownText = findViewById(de.talnolor.common.R.id.text_takemethere_result_countdown);
        iconView = findViewById(de.talnolor.common.R.id.image_takemethere_icon);
        countdownView = findViewById(de.talnolor.common.R.id.icon_takemethere_result_countdown);
        durationView = findViewById(de.talnolor.common.R.id.text_takemethere_result_duration);
        progressBar = findViewById(de.talnolor.common.R.id.takemethere_result_progress);
    }

    /**
     * Stores the reference before scheduling the refresh, so the posted runnable can read it
     * through this view.
     */
    public void setData(TakeMeThereData data) {
        this.data = data;
        updateView();
    }

    public TakeMeThereData getData() {
        return data;
    }

    /**
     * Posting means the refresh runs on a later UI-thread pass, not before this method returns,
     * and any thread can call it.
     */
    public void updateView() {
        post(new ResultViewUpdateRunnable(this));
    }

    @Override
    public void onDismissed(TakeMeThereData data) {
        // The passed data is ignored; the runnable only receives this view.
        post(new ResultViewDismissRunnable(this));
    }

    @Override
    public void onDataUpdated(TakeMeThereData data) {
        setData(data);
    }
}
