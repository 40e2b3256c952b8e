/*
 * The base for home-screen cards: a vertical LinearLayout with a card background into which a
 * subclass inflates its content through inflateLayout. When the layout has a caption TextView,
 * getTitle reads it and setCaption fills it. trackPress reports a press event tagged with the name
 * given through setModuleTrackingName.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.Timestamp;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.Text;

import ellazo.HomeModule;
import ellazo.ViewCompatHelper;

/**
 * All custom home module views have to extend this class.
 */
public abstract class HomeModuleView extends LinearLayout implements HomeModule {

    public String trackingName;
    public View contentView = null;
    public Timestamp dataStore;

    public HomeModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // getBackgroundResource runs from this constructor, so a subclass override executes before
        // that subclass's own fields are initialized and must not rely on them.
        setBackgroundResource(getBackgroundResource());
    }

    @Override
    public void setModuleEnabled(boolean enabled) {

    }

    @Override
    public Text getTitle() {
        final TextView headlineTextView = findViewById(R.id.home_module_caption_text);
        // Without a caption view in the layout, the title is an empty string.
        return new Text.FromString(headlineTextView != null ? headlineTextView.getText() : "");
    }

    public void refresh2() {
    }

    public int getBackgroundResource() {
        return R.drawable.haf_background_card_home;
    }

    public final void inflateLayout(int resId) {
        // With attachToRoot true, inflate returns the root, so contentView is this view itself,
        // and later lookups on it search the whole card.
        contentView = LayoutInflater.from(getContext()).inflate(resId, this, true);
    }

    public final void trackPress() {
        // trackingName is null until setModuleTrackingName is called, and the event is sent with
        // that value as it stands.
        Webbug.trackEvent("homescreen-module-pressed", new Webbug.KeyValue("type", trackingName));
    }

    public void setCaption(CharSequence title) {
        final TextView headlineTextView = findViewById(R.id.home_module_caption_text);
        // A null title, or a layout without a caption view, leaves the caption and its visibility
        // unchanged.
        if (headlineTextView != null && title != null) {
            headlineTextView.setText(title);
            ViewCompatHelper.setVisible(headlineTextView,true);
        }
    }

    public void setModuleTrackingName(String name) {
        trackingName = name;
    }
}
