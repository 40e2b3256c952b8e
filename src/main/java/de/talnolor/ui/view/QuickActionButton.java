/*
 * A compound button that inflates one of two layouts, reads its icon and label from XML
 * attributes, and sends later icon and label changes to whichever child views that layout holds.
 * The layout choice is copied from QuickactionView's static flag when the instance is created, so
 * the parent must set that flag before it inflates its buttons. The divider setters act only in
 * the text-beside-icon layout, the only one whose divider views are looked up.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

public class QuickActionButton extends RelativeLayout {

    public ImageView icon;
    public TextView text;
    public Button button;
    /**
     * Field initializers run before the constructor body, so this copy decides the inflated
     * layout; changing the static flag later does not affect buttons that already exist.
     */
    public boolean textRight = QuickactionView.textNextToIconFlag;

    public QuickActionButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(getContext())
                .inflate(!textRight ? R.layout.haf_button_quickaction : R.layout.haf_button_quickaction_text_right,
                        this, true);

        // Only the views of the inflated layout are looked up, so icon and text stay null in the
        // stacked layout and button stays null in the other; every setter branches on textRight
        // for that reason.
        if (textRight) {
            icon = findViewById(R.id.quickaction_button_icon);
            text = findViewById(R.id.quickaction_button_text);
        } else {
            button = findViewById(R.id.quickaction_button);
        }

        TypedArray typedArray =
                getContext().getTheme().obtainStyledAttributes(attributeSet, R.styleable.QuickActionButton, 0, 0);

        try {
            if (textRight) {
                icon.setImageDrawable(typedArray.getDrawable(R.styleable.QuickActionButton_imageDrawable));
                text.setText(typedArray.getText(R.styleable.QuickActionButton_text));

            } else {
                // The drawable goes in the top slot, which puts the icon above the label.
                button.setCompoundDrawablesWithIntrinsicBounds(null,
                        typedArray.getDrawable(R.styleable.QuickActionButton_imageDrawable), null, null);
                button.setText(typedArray.getText(R.styleable.QuickActionButton_text));

            }
        } finally {
            // Recycling in finally returns the TypedArray even if one of the view setters throws.
            typedArray.recycle();
        }
    }

    public void setHorizontalDivider(boolean show) {
        if (textRight) {
            ViewUtils.setVisible(findViewById(R.id.quickaction_button_horizontal_divider), show);
        }
    }

    public void setImageDrawable(int image) {
        if (textRight) {
            icon.setImageResource(image);
        } else {
            // Passing 0 for the other slots leaves the button with only the top icon.
            button.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0);
        }
    }

    public void setText(String text) {
        if (textRight) {
            this.text.setText(text);
        } else {
            this.button.setText(text);
        }
    }

    public void setVerticalDivider(boolean show) {
        if (textRight) {
            ViewUtils.setVisible(findViewById(R.id.quickaction_button_vertical_divider), show);
        }
    }

}
