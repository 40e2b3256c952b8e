/*
 * A FrameLayout that inflates the loading overlay layout into itself when constructed and lets
 * callers replace the text of that layout's message view.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

public class LoadingOverlay extends FrameLayout {

    public LoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_overlay_loading, this, true);
    }

    public void setText(String text) {
        // The text view id comes from the common module's R, not from the R imported above.
        ViewUtils.setText((TextView) findViewById(de.talnolor.common.R.id.overlay_loading_text), text);
    }
    
}
