/*
 * Lays out a map layer as a relative layout whose constructor adds a notice text view with
 * clickable links, pinned bottom-right. Subclasses bind their content in attachContent, using the
 * lifecycle owner, fragment manager, view model and navigator; onShow, onHide and setPaddingTop
 * are empty hooks to override.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import de.talnolor.android.map.R;
import de.talnolor.map.viewmodel.MapViewModel;

import ellazo.FragmentStackController;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base view for the content of a map layer. It shows a notice text view
 * in the bottom right corner, e.g. for license information.
 */
public abstract class BasicMapContent extends RelativeLayout {

    public final TextView noticeView;

    /**
     * Only stored here; nothing in this class reads it.
     */
    public boolean hasLiveMapButtons;

    public BasicMapContent(Context context) {
        super(context, null, 0);
        noticeView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.haf_view_layer_notice, this, false);
        noticeView.setMovementMethod(LinkMovementMethod.getInstance());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_RIGHT);
        // Index 0 places the notice first, so later children draw above it.
        addView(noticeView, 0, params);
    }

    public void setHasLiveMapButtons(boolean value) {
        hasLiveMapButtons = value;
    }

    public abstract void attachContent(
            LifecycleOwner owner,
            FragmentManager fm,
            MapViewModel viewModel,
            FragmentStackController navigator
    );

    public void onShow() {
    }

    public void onHide() {
    }

    public void setPaddingTop(int paddingTop) {

    }

    /**
     * Links in the text can be tapped because of the movement method set in the constructor.
     */
    public void setLicenseText(CharSequence text) {
        noticeView.setText(text);
    }
}
