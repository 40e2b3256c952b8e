/*
 * A ComplexButton variant that inflates its own settings layout into itself. It then binds the
 * left icon, title, summary and right icon fields, which are declared outside this class, to the
 * children of that layout.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import de.talnolor.android.R;

public class ComplexSettingsButton extends ComplexButton {

    public ComplexSettingsButton(Context context) {
        super(context);
    }

    public ComplexSettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComplexSettingsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // The layout must contain all four ids; findViewById returns null for any that are absent.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_complex_settings_button, this, true);

        leftImageView = findViewById(de.talnolor.common.R.id.image_complex_left_icon);
        titleView = findViewById(de.talnolor.common.R.id.text_complex_title);
        summaryView = findViewById(de.talnolor.common.R.id.text_complex_summary);
        rightImageView = findViewById(de.talnolor.common.R.id.image_complex_right_icon);
    }

}
