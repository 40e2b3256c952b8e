/*
 * Builds a vertical footer button for the map flyout from an inflated layout holding an icon and a
 * label. XML attributes supply the image and text, and a global config flag then decides whether
 * the label is shown at all.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import de.talnolor.android.map.R;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.ViewUtils;

/**
 * A button used in the footer of the map flyout.
 * Can display an icon and a label under it.
 */
public class FlyoutFooterButton extends LinearLayout {

    public AppCompatImageView icon;
    public AppCompatTextView textView;

    public FlyoutFooterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_flyout_footer_button, this, true);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        icon = findViewById(android.R.id.icon);
        textView = findViewById(android.R.id.text1);

        // getResourceId returns 0 when image_src is absent, so the icon keeps the image from the
        // layout unless an attribute is set.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FlyoutFooterButton, 0, 0);
            try {
                int imageRes = a.getResourceId(R.styleable.FlyoutFooterButton_image_src, 0);
                CharSequence textRes = a.getText(R.styleable.FlyoutFooterButton_text_content);

                if (icon != null && imageRes != 0) {
                    icon.setImageResource(imageRes);
                }
                ViewUtils.setText(textView, textRes);
            } finally {
                a.recycle();
            }
        }
        // This runs after the attributes are applied, so MAP_FLYOUT_FOOTER_SHOW_TEXTS (default
        // true) can hide a label that XML supplied.
        ViewUtils.setVisible(textView, MainConfig.instance.getBoolean("MAP_FLYOUT_FOOTER_SHOW_TEXTS", true));
    }

    /**
     * Changes only the label text; its visibility stays as the config set it.
     */
    public void setText(CharSequence text) {
        ViewUtils.setText(textView, text);
    }
}
