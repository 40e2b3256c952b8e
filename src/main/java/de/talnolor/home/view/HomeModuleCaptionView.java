/*
 * Horizontal caption row for a home module: the constructor lays its children out in a row, aligns
 * them to the start and centres them vertically (16 is Gravity.CENTER_VERTICAL), then inflates the
 * caption layout into itself.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import de.talnolor.android.R;

public class HomeModuleCaptionView extends LinearLayout {
    public HomeModuleCaptionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(0);
        setGravity(Gravity.START | 16);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_home_module_caption, this, true);
    }
}
