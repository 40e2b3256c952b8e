/*
 * Shows a product icon next to an inflated CompoundButton in one horizontal row that acts as a
 * single Checkable. The checked state is stored only in the inner checkBox; a click anywhere on
 * the row toggles it through performClick, and CheckChangeForwarder passes every change of the
 * inner box to the registered listener, with this row as the source.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import de.talnolor.common.R;
import de.talnolor.utils.ViewUtils;

/**
 * A checkable view that shows a product icon and a text.
 */
public class ProductCheckBox extends LinearLayout implements Checkable {

    /**
     * Shows the icon passed to either setProductIcon overload.
     */
    public ImageView productIcon;
    /**
     * Holds the checked state and the text for the whole row.
     */
    public CompoundButton checkBox;
    /**
     * Receives each check change; may be null, in which case changes are not reported.
     */
    public OnCheckedChangeListener checkedListener;

    /**
     * Callback interface for receiving information about a changed check status.
     */
    public interface OnCheckedChangeListener {

        /**
         * This method is called when the checked status changes.
         *
         * @param box the ProductCheckBox that gets checked or unchecked
         * @param checked the new check status
         */
        void onCheckChanged(ProductCheckBox box, boolean checked);

    }

    public ProductCheckBox(Context context) {
        super(context);
        // Both constructors share initView, so code-created and XML-inflated rows are set up the
        // same way.
        initView();
    }

    public ProductCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        setClickable(true);
        // The default clickable background is added only when XML or a theme gave the row none.
        if (getBackground() == null) {
            ViewUtils.setClickableViewBackground(this);
        }

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_product_checkbox, this, true);

        productIcon = findViewById(R.id.image_product_icon);
        checkBox = findViewById(R.id.check_my_checkbox);
        // Registered once here; outside listeners are set with setOnCheckedChangeListener on this
        // row instead.
        checkBox.setOnCheckedChangeListener(new CheckChangeForwarder());

        int id = ViewUtils.generateViewId();
        // Replaces the id from the layout with a generated one, so each row's box has its own id.
        checkBox.setId(id);
    }

    public void setProductIcon(@DrawableRes int icon) {
        productIcon.setImageResource(icon);
    }

    public void setProductIcon(Drawable icon) {
        productIcon.setImageDrawable(icon);
    }

    public void setText(@StringRes int text) {
        checkBox.setText(text);
    }

    public void setText(CharSequence text) {
        checkBox.setText(text);
    }


    @Override
    public final boolean performClick() {
        // The box is toggled before super.performClick, so click listeners already see the new
        // state.
        checkBox.setChecked(!checkBox.isChecked());
        return super.performClick();
    }

    @Override
    public final boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public final void toggle() {
        // Goes through setChecked, so subclasses that override setChecked also handle toggles.
        setChecked(!isChecked());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }


    public final class CheckChangeForwarder implements CompoundButton.OnCheckedChangeListener {
        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (checkedListener != null) {
                // Passes isChecked(), which reads the box and matches the checked argument.
                checkedListener.onCheckChanged(ProductCheckBox.this, isChecked());
            }
        }
    }

}
