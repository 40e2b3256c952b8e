/*
 * Builds a horizontal, clickable row from an inflated layout that holds a left icon, a title, a
 * summary and a right icon, styles those parts from XML attributes, and hides each part that has
 * no content. Every text setter rebuilds the content description from the title, or its
 * screen-reader replacement, and the summary, and then reruns updateVisibility, so the spoken
 * description and the visible parts follow the current content. Image setters only rerun
 * updateVisibility.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.utils.ViewUtils;

import androidx.core.content.ContextCompat;

/**
 * A button displaying up to four elements:
 * imageLeft (optional), will be invisible when no image was specified
 * buttonTitle (optional), will be invisible when no title text was specified
 * buttonSummary (optional), will be invisible when no summary text was specified
 * imageRight (optional), will be invisible when no image was specified
 */
public class ComplexButton extends LinearLayout {
    /**
     * Bound once by initViews from the inflated layout; every later method assumes all four are
     * non-null.
     */
    public ImageView leftImageView;
    public TextView titleView;
    public TextView summaryView;
    public ImageView rightImageView;
    /**
     * When non-null, it takes the place of the title text at the start of the content description;
     * it never changes what is displayed.
     */
    public CharSequence titleDescription;


    public ComplexButton(Context context) {
        this(context, null);
    }

    public ComplexButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComplexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setClickable(true);

        // Must run before the attributes are read, because every step below writes to the child
        // views it binds.
        initViews();
        // Fallback size for both texts when the attribute is absent; getDimension returns pixels,
        // which is why setTextSize below is given the pixel unit.
        float textSize = getContext().getResources().getDimension(R.dimen.haf_t4);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ComplexButton, 0, 0);

        try {
            // -999 marks an absent attribute; only then does the inflated layout's icon size stay,
            // otherwise width and height are both set to the given size, so the icon becomes
            // square.
            int imageSize = (int) a.getDimension(R.styleable.ComplexButton_leftImageSize, -999);

            if (imageSize != -999) {
                ViewGroup.LayoutParams imageParams = leftImageView.getLayoutParams();
                imageParams.height = imageSize;
                imageParams.width = imageSize;
                leftImageView.setLayoutParams(imageParams);
            }

            // A missing attribute gives a null drawable, which updateVisibility at the end turns
            // into a hidden icon.
            leftImageView.setImageDrawable(a.getDrawable(R.styleable.ComplexButton_leftImage));
            rightImageView.setImageDrawable(a.getDrawable(R.styleable.ComplexButton_rightImage));

            titleView.setText(a.getText(R.styleable.ComplexButton_buttonTitle));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ComplexButton_haf_textSize, textSize));

            ColorStateList color = a.getColorStateList(R.styleable.ComplexButton_haf_textColor);
            if (color != null)
                titleView.setTextColor(color);
            else
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.haf_text_normal));

            // Resource id 0 means no style was given; a style is applied after size and color, so
            // anything it sets comes last.
            int textStyle = a.getResourceId(R.styleable.ComplexButton_buttonTitleTextStyle, 0);
            if (textStyle > 0) {
                ViewUtils.setTextAppearance(titleView, textStyle);
            }

            summaryView.setText(a.getText(R.styleable.ComplexButton_buttonSummary));
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.ComplexButton_haf_textSize, textSize));

            color = a.getColorStateList(R.styleable.ComplexButton_buttonSummaryTextColor);
            if (color != null)
                summaryView.setTextColor(color);
            else
                summaryView.setTextColor(ContextCompat.getColor(getContext(), R.color.haf_text_normal));

            textStyle = a.getResourceId(R.styleable.ComplexButton_buttonSummaryTextStyle, 0);
            if (textStyle > 0) {
                ViewUtils.setTextAppearance(summaryView, textStyle);
            }
        } finally {
            // Recycled in finally, so the styled attributes are released even when reading one of
            // them throws.
            a.recycle();
        }

        setContentDescription(buildContentDescription());
        updateVisibility();
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this button; an
     * override must still make all four ids resolve, because the constructor uses the fields right
     * after this call.
     */
    protected void initViews() {
        //inflate complex button layout
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_complex_button, this, true);

        leftImageView = findViewById(R.id.image_complex_left_icon);
        titleView = findViewById(R.id.text_complex_title);
        summaryView = findViewById(R.id.text_complex_summary);
        rightImageView = findViewById(R.id.image_complex_right_icon);
    }

    /**
     * Joins the title description or the title text, a space, and the summary; e.g. title 'Home'
     * with summary 'Berlin' gives 'Home Berlin', and an empty summary leaves 'Home '.
     */
    public final String buildContentDescription() {
        StringBuilder context = new StringBuilder();
        context.append(this.titleDescription != null ? this.titleDescription : titleView.getText());
        context.append(" ");
        context.append(summaryView.getText());

        return context.toString();
    }

    /**
     * An icon is GONE exactly when it has no drawable, and a text view exactly when its text is
     * null or empty, so removed parts take no space in the row.
     */
    public final void updateVisibility() {
        leftImageView.setVisibility(leftImageView.getDrawable() == null ? GONE : VISIBLE);
        rightImageView.setVisibility(rightImageView.getDrawable() == null ? GONE : VISIBLE);

        titleView.setVisibility(!(titleView.getText() == null || titleView.getText().length() == 0) ? VISIBLE : GONE);
        summaryView.setVisibility(!(summaryView.getText() == null || summaryView.getText().length() == 0) ? VISIBLE : GONE);
    }


    /**
     * 0 is not a valid resource id, so it leaves the current image and visibility untouched; to
     * clear and hide the icon, pass a null Drawable to the other overload.
     */
    public void setLeftImage(int drawable) {
        if (drawable == 0)
            return;
        leftImageView.setImageResource(drawable);
        updateVisibility();
    }

    public void setLeftImage(Drawable drawable) {
        leftImageView.setImageDrawable(drawable);
        updateVisibility();
    }


    public void setRightImage(int drawable) {
        if (drawable == 0)
            return;
        rightImageView.setImageResource(drawable);
        updateVisibility();
    }


    public void setRightImage(Drawable drawable) {
        rightImageView.setImageDrawable(drawable);
        updateVisibility();
    }


    /**
     * As with the images, resource id 0 is ignored; clearing the summary needs the CharSequence
     * overload with null or empty text, which also hides the view.
     */
    public void setSummaryText(int text) {
        if (text == 0)
            return;
        summaryView.setText(text);
        setContentDescription(buildContentDescription());
        updateVisibility();
    }

    public void setSummaryText(CharSequence text) {
        summaryView.setText(text);
        setContentDescription(buildContentDescription());
        updateVisibility();
    }

    public void setTitleText(int text) {
        if (text == 0)
            return;
        titleView.setText(text);
        setContentDescription(buildContentDescription());
        updateVisibility();
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
        setContentDescription(buildContentDescription());
        updateVisibility();
    }

    /**
     * This sets an alternative title, that will replace the title text for screen readers.
     */
    public void setTitleDescription(CharSequence titleDescription) {
        // Rebuilds the content description, so the new title description takes effect at once.
        this.titleDescription = titleDescription;
        setContentDescription(buildContentDescription());
    }
}
