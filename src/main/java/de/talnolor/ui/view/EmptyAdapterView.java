package de.talnolor.ui.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

/**
 * View shown in sections where no further information is available.
 */
public class EmptyAdapterView extends FrameLayout
{

    public ProgressBar progressBar;
    public TextView textView;
    public boolean progressMode;

    public EmptyAdapterView(Context context)
    {
        super(context);
        initViews();
    }

    public EmptyAdapterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    /**
     * Starts in progress mode, so the spinner shows until setProgressMode(false) is called.
     */
    public final void initViews()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_empty_adapter, this, true);
        progressBar = findViewById(R.id.list_empty_loading);
        textView = findViewById(R.id.list_empty);
        // Lets links in the HTML text be tapped.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        setProgressMode(true);
    }

    /**
     * Configure whether the progress bar shall be displayed (progress=true) or the text be shown (progress=false)
     *
     * @param progress per default, the progress bar is shown
     */
    public void setProgressMode(final boolean progress)
    {
        this.progressMode = progress;
        // The view switch itself is posted to the UI thread, so this may be called from any
        // thread; progressMode holds the latest requested state.
        AppUtils.runOnUiThread(() -> {
            progressBar.setVisibility(progressMode ? VISIBLE : GONE);
            textView.setVisibility(progressMode ? GONE : VISIBLE);
        });
    }

    /**
     * Sets the text which is shown instead of the progress bar. This call does not change the mode to text use.
     *
     * @param emptyText the string to display as an empty view, use null if there is no text
     */
    public void setText(CharSequence emptyText)
    {
        textView.setText(emptyText);
    }
}
