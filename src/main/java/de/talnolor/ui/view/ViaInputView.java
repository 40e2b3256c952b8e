/*
 * Builds one horizontal via row from an inflated layout: a title, an input field and a delete
 * button. Theme defaults fill the title and the hint, and the setters pass text, click listeners
 * and delete-button visibility through to the child views.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;

public class ViaInputView extends LinearLayout {

    public TextView titleView;
    public TextView inputView;
    public ImageButton deleteButton;

    public ViaInputView(Context context) {
        super(context, null);

        this.setOrientation(HORIZONTAL);

        // The theme's item height is applied only when no minimum height has been set yet.
        if (this.getMinimumHeight() == 0) {
            this.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.haf_options_item_height));
        }

        this.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // The layout is attached to this view, so the findViewById calls below look inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_input_via, this, true);

        titleView = findViewById(R.id.text_via_title);
        inputView = findViewById(R.id.input_via);
        deleteButton = findViewById(R.id.button_via_delete);

        // With null attributes, only the theme's defaults for ViaInputView are read.
        TypedArray styled = getContext().getTheme().obtainStyledAttributes(null, R.styleable.ViaInputView, 0, 0);

        try {
            String title = styled.getString(R.styleable.ViaInputView_textTitle);
            // When the theme supplies no title, the string resource is used instead.
            if (title == null) {
                title = getContext().getString(R.string.haf_via_title);
                titleView.setText(title);
            }

            String hint = styled.getString(R.styleable.ViaInputView_inputHint);
            if (hint == null) {
                hint = getContext().getString(R.string.haf_hint_via_input);
                inputView.setHint(hint);
            }
        } finally {
            styled.recycle();
        }
    }

    public void setDeleteListener(View.OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    public void setDeleteVisibility(int visibility) {
        deleteButton.setVisibility(visibility);
        // The delete button gets a description naming the current input only when it is shown and
        // the input is not empty; otherwise the earlier description stays.
        if (visibility == View.VISIBLE && inputView.getText().length() > 0) {
            deleteButton.setContentDescription(getContext().getResources().getString(R.string.haf_descr_via_delete, inputView.getText()));
        }
    }

    public void setInputText(String text) {
        inputView.setText(text);
    }

    /**
     * Clicks go to the input field instead of the whole row, so tapping the field triggers the
     * listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        inputView.setOnClickListener(listener);
    }

    public void setTitle(CharSequence text) {
        this.titleView.setText(text);
    }
}
