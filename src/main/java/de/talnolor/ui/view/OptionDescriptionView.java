/*
 * Shows a summary of the connection options inside a HorizontalSwipeLayout, with swiping switched
 * off at construction, plus an optional reset button and top divider configured from XML
 * attributes. The constructor inflates the layout, then reads styled attributes for visibilities,
 * text color, line limit, label style, label format and display-only mode. setDescriptionText
 * formats a description into the label and styles the label part. The static helpers
 * buildDescriptionText and getDescriptionVisibility derive text and visibility from an
 * OptionDescriptionProvider, and both treat a null provider and a null or empty description alike.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.talnolor.common.R;
import de.talnolor.utils.OptionDescriptionProvider;
import de.talnolor.utils.ViewUtils;

import androidx.core.content.ContextCompat;

/**
 * A view that displays the current configuration
 * of connection options as returned by
 * {@link OptionDescriptionProvider#getOptionsDescription()}.
 */
public class OptionDescriptionView extends HorizontalSwipeLayout {

    /**
     * Format string that String.format fills with the description; setDescriptionText styles the
     * characters it adds beyond the description.
     */
    public String labelText;
    public String descriptionText;
    /**
     * Text appearance style resource applied to the label part of the description.
     */
    public int labelStyle;
    public TextView descriptionView;
    public ImageButton resetButton;
    public View dividerTop;
    public View clickableBackground;
    public View background;
    /**
     * Visible only while swiping is enabled; the constructor and setSwipeEnabled keep it in step
     * with swipeEnabled.
     */
    public View swipeBackground;

    public OptionDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //we don't want to make this view "swipable"
        swipeEnabled = false;

        // Attached to this view, so the findViewById calls below find the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_option_description, this, true);

        dividerTop = findViewById(R.id.view_options_divider_top);
        descriptionView = findViewById(R.id.text_option_description);
        resetButton = findViewById(R.id.button_option_reset);
        clickableBackground = findViewById(R.id.view_options_clickable_background);
        background = findViewById(R.id.view_options_background);
        swipeBackground = findViewById(R.id.view_swipe_background);
        // Runs after swipeEnabled was set to false, so the swipe background starts hidden.
        ViewUtils.setVisible(swipeBackground, swipeEnabled);

        // Attributes are read inside try so that recycle in finally runs even if a read throws.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.OptionDescriptionView, 0, 0);
        try {
            // The raw integer goes straight into setVisibility, so the attribute must hold a View
            // visibility constant; the default 0 is VISIBLE.
            if (resetButton != null)
                resetButton.setVisibility(a.getInteger(R.styleable.OptionDescriptionView_resetButtonVisibility, 0));

            if (dividerTop != null)
                dividerTop.setVisibility(a.getInteger(R.styleable.OptionDescriptionView_dividerTopVisibility, 0));

            if (descriptionView != null) {
                int textColor = a.getColor(R.styleable.OptionDescriptionView_descriptionTextColor,
                        ContextCompat.getColor(getContext(), R.color.haf_text_normal));
                descriptionView.setTextColor(textColor);

                // The default 0, or any negative value, keeps the TextView's own line limit.
                int maxLines = a.getInt(R.styleable.OptionDescriptionView_descriptionMaxLines,0);
                if(maxLines>0) {
                    descriptionView.setMaxLines(maxLines);
                }
            }

            // Falls back to the library's label style when no style attribute is given.
            labelStyle = a.getResourceId(R.styleable.OptionDescriptionView_descriptionLabelStyle, R.style.HaCon_Text_OptionDescription_Label);
            labelText = a.getString(R.styleable.OptionDescriptionView_descriptionLabelText);
            // A missing label attribute falls back to the default label string resource.
            if (labelText == null) {
                labelText = getContext().getString(R.string.haf_options_description);
            }

            // Display-only mode clears the drawables of both background views, so no background is
            // drawn behind the text.
            boolean displayOnly = a.getBoolean(R.styleable.OptionDescriptionView_displayOnly, false);
            if (displayOnly) {
                if (clickableBackground != null) {
                    clickableBackground.setBackground(null);
                }
                if (background != null) {
                    background.setBackground(null);
                }
            }
        } finally {
            a.recycle();
        }
    }


    /**
     * Calls getOptionsDescription once; a null provider or a null or empty result gives the "none"
     * string, anything else is parsed as HTML.
     */
    public static CharSequence buildDescriptionText(OptionDescriptionProvider provider, Resources res) {
        if (provider == null) {
            return res.getText(R.string.haf_options_none);
        }

        String text = provider.getOptionsDescription();
        if (text == null || text.length() == 0) {
            return res.getText(R.string.haf_options_none);
        } else {
            return Html.fromHtml(text);
        }
    }


    /**
     * Returns GONE in exactly the cases where buildDescriptionText falls back to the "none"
     * string, otherwise VISIBLE.
     */
    public static int getDescriptionVisibility(OptionDescriptionProvider provider) {
        if (provider == null) {
            return GONE;
        }

        String text = provider.getOptionsDescription();
        if (text == null || text.length() == 0) {
            return GONE;
        } else {
            return VISIBLE;
        }
    }


    /**
     * Set a custom description text on the view.
     */
    public void setDescriptionText(@Nullable CharSequence desc) {
        // A null description clears both the shown text and the accessibility description.
        if (desc == null) {
            setContentDescription(null);
            descriptionView.setText(null);
        } else {
            descriptionText = "" + desc;
            // Example: label "Options: %s" with description "Bike" gives "Options: Bike"; 13 minus
            // 4 leaves 9, so "Options: " is styled.
            SpannableString span = new SpannableString(String.format(labelText, desc));
            int labelLength = span.length() - desc.length();
            // A label that adds no characters yields zero and no span is set.
            if (labelLength > 0)
                span.setSpan(new TextAppearanceSpan(getContext(), labelStyle), 0, labelLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionView.setText(span);

            // Accessibility text uses the plain description string, without the label.
            setContentDescription(getResources().getString(R.string.haf_descr_options, descriptionText));
        }
    }


    /**
     * Set the default visibility of the divider on the top of the view
     * for this view instance.
     *
     * @param visibility One of the values from {@link View}.
     */
    public void setDividerTopVisibility(int visibility) {
        // Unlike the constructor, this does not check for null, so the layout must contain the
        // divider.
        dividerTop.setVisibility(visibility);
    }

    /**
     * Set the default visibility of the reset button.
     *
     * @param visibility One of the values from {@link View}.
     */
    public void setResetButtonVisibility(int visibility) {
        // Requires the reset button in the layout; there is no null check here.
        resetButton.setVisibility(visibility);
    }


    /**
     * Set a custom click listener for the reset button.
     *
     * @param listener The OnClickListener associated with the reset button.
     */
    public void setResetClickListener(@Nullable OnClickListener listener) {
        // Requires the reset button in the layout; passing null removes the listener.
        resetButton.setOnClickListener(listener);
    }


    @Override
    public void setSwipeEnabled(boolean swipeEnabled) {
        // Keeps the swipe background's visibility equal to the new swipe state.
        super.setSwipeEnabled(swipeEnabled);
        ViewUtils.setVisible(swipeBackground, swipeEnabled);
    }
}
