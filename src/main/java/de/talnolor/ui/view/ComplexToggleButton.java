/*
 * Builds a checkable row from an inflated layout with an icon and a text, sizes and pads the icon
 * and styles the text from XML attributes, and keeps the checked state in the view's selected
 * flag. Checking, toggling, clicking and calls to setSelected all end in the same steps: they
 * mirror the state onto the text view, notify the single listener, and then pass the value to
 * LinearLayout's setSelected.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

/**
 * A checkable button made of an icon and a text. Its checked state is its selected state.
 */
public class ComplexToggleButton extends LinearLayout implements Checkable {

    /**
     * Looked up by the platform ids text1 and icon; every method checks them for null, so a layout
     * that lacks either id still works.
     */
    public ImageView imageView;
    public TextView textView;
    /**
     * Only one listener is kept, and a new one replaces the old; it is called on every setChecked
     * or setSelected call, even when the value does not change.
     */
    public OnCheckedChangeListener onCheckedChangeListener;

    public ComplexToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.haf_view_complex_toggle_button, this);

        textView = findViewById(android.R.id.text1);
        imageView = findViewById(android.R.id.icon);

        // Without attributes nothing below runs, so the icon and the text keep the sizes and style
        // of the inflated layout.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ComplexToggleButton, 0, 0);
            Resources res = getContext().getResources();

            try {
                int defaultSize = res.getDimensionPixelOffset(R.dimen.haf_button_toggle_icon_size);

                // Width and height fall back to the same dimension resource, so an icon with
                // neither set is square.
                int iW = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_width, defaultSize);
                int iH = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_height, defaultSize);

                int iML = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_marginStart, 0);
                int iMR = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_marginEnd, 0);
                int iMT = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_marginTop, 0);
                int iMB = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_marginBottom, 0);

                int iPa = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_padding, 0);
                // The general padding is the default for each side; e.g. padding 8 with
                // paddingStart 4 gives 4 at the start and 8 on the other three sides.
                int iPL = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_paddingStart, iPa);
                int iPR = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_paddingEnd, iPa);
                int iPT = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_paddingTop, iPa);
                int iPB = a.getDimensionPixelOffset(R.styleable.ComplexToggleButton_image_paddingBottom, iPa);

                int iResBg = a.getResourceId(R.styleable.ComplexToggleButton_image_background, 0);

                int textAppearance = a.getResourceId(R.styleable.ComplexToggleButton_text_appearance,
                                                     R.style.HaCon_Widget_ComplexToggle_Text);
                boolean singleLine = a.getBoolean(R.styleable.ComplexToggleButton_text_singleLine, false);

                if (imageView != null) {
                    // The cast needs the icon's params to be LinearLayout params; any other type
                    // throws a ClassCastException here.
                    LayoutParams lp = (LayoutParams) imageView.getLayoutParams();

                    lp.height = iH;
                    lp.width = iW;

                    // setMargins and setPadding take left, top, right, bottom, so start and end
                    // are swapped for right-to-left; e.g. marginStart 10 with marginEnd 0 gives
                    // right 10 and left 0.
                    if (AppUtils.isRtl(getContext())) {
                        lp.setMargins(iMR, iMT, iML, iMB);
                        imageView.setPadding(iPR, iPT, iPL, iPB);
                    } else {
                        lp.setMargins(iML, iMT, iMR, iMB);
                        imageView.setPadding(iPL, iPT, iPR, iPB);
                    }

                    imageView.setLayoutParams(lp);

                    if (iResBg != 0) {
                        imageView.setBackgroundResource(iResBg);
                    }
                }

                if (textView != null) {
                    ViewUtils.setTextAppearance(textView, textAppearance);

                    // Long text is cut to one line and ends with an ellipsis.
                    if (singleLine) {
                        textView.setSingleLine();
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }

            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Directly set the button icon
     *
     * @param drawable the icon
     */
    public void setImageDrawable(Drawable drawable) {
        // Makes the icon visible on every call, including a call with a null drawable.
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Directly set the button icon using a drawable id
     *
     * @param drawable res id for the icon (like R.drawable...)
     */
    public void setImageResource(int drawable) {
        if (imageView != null) {
            imageView.setImageResource(drawable);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Directly set the button text using a text resource id
     *
     * @param text text resource id (like R.string.abc_def...)
     */
    public void setText(int text) {
        if (textView != null) {
            // Id 0 clears the text but keeps the view's current visibility; any other id also
            // shows it.
            textView.setText(text != 0 ? getContext().getText(text) : null);
            if (text != 0) {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Directly set the button text using a charsequence
     */
    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);

            // Null or empty text keeps the current visibility instead of hiding the view.
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public final boolean isChecked() {
        // The checked state is not stored separately; it is read back from the view's selected
        // flag.
        return isSelected();
    }

    @Override
    public void setChecked(boolean checked) {
        if (textView != null) {
            // The listener runs before the selected flag changes, so isChecked called inside it
            // still returns the previous state.
            textView.setSelected(checked);
        }

        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }

        // Calls LinearLayout's setSelected rather than the override below, so the listener fires
        // only once per setChecked.
        super.setSelected(checked);
    }

    /**
     * Toggle the button between selected and unselected
     */
    @Override
    public final void toggle() {
        setChecked(isChecked() ? false : true);
    }

    /**
     * Register an additional Listener that listens when the state of the button has changed.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }


    @Override
    public final boolean performClick() {
        // Toggling first means click listeners run by super.performClick already see the new
        // state.
        toggle();

        return super.performClick();
    }

    @Override
    public void setSelected(boolean selected) {
        if (textView != null) {
            textView.setSelected(selected);
        }

        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, selected);
        }

        super.setSelected(selected);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ComplexToggleButton v, boolean isChecked);
    }
}
