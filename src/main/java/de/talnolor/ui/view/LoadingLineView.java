/*
 * Grid that inflates the loading layout into itself, keeps its PerlView, and makes itself
 * clickable according to the theme's clickable attribute, defaulting to true when the theme leaves
 * it unset.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.android.R;
import de.talnolor.ui.view.perl.PerlView;

public class LoadingLineView extends GridLayout {

    public PerlView perlView;

    public LoadingLineView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_loading, this, true);
        perlView = (PerlView) findViewById(R.id.perl);

        // Passing null attributes reads only the theme's value; index 0 is the single attribute
        // requested.
        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(null, new int[]{ android.R.attr.clickable }, 0, 0);
        try {
            setClickable(styledAttributes.getBoolean(0, true));
        } finally {
            styledAttributes.recycle();
        }
    }
}
