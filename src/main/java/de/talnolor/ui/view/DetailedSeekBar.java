/*
 * Vertical stack of a title, a SeekBar and a value label inflated from a layout, with the title
 * taken from the textTitle attribute. The setters forward to the inner views. setValueText also
 * gives the seek bar a content description made from the title and the value, so screen readers
 * announce both.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.talnolor.android.R;

public class DetailedSeekBar extends LinearLayout {
    public TextView titleView;
    public SeekBar seekBar;
    public TextView valueView;

    public DetailedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_detailed_seek_bar, this, true);

        titleView = findViewById(R.id.seek_detailedseekbar_title);
        seekBar = findViewById(R.id.seek_detailedseekbar_seekbar);
        valueView = findViewById(R.id.seek_detailedseekbar_value);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DetailedSeekBar, 0, 0);
        try {
            // When the attribute is absent, getText returns null and the title is shown empty.
            titleView.setText(a.getText(R.styleable.DetailedSeekBar_textTitle));
        } finally {
            a.recycle();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the direct children are enabled or disabled along with the container.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setEnabled(enabled);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setValueText(CharSequence valueText) {
        valueView.setText(valueText);
        // A title "Speed" with value "5" gives the description "Speed 5"; the title is read when
        // this is called, so a later setTitle does not update it.
        seekBar.setContentDescription(titleView.getText() + " " + valueText);
    }

}
