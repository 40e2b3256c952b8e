/*
 * Shows a news item summary by inflating its layout once, in the constructor, and adding it as a
 * child.
 */
package de.talnolor.ui.news.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.R;

/**
 * Displays a summary of data from a news item.
 */
public class NewsItemSummaryView extends LinearLayout {

    public NewsItemSummaryView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With attachToRoot false, inflate returns the layout's own root, which addView then
        // attaches.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_news_item_summary, this, false);
        addView(view);
    }
}
