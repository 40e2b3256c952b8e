/*
 * Inflates a focusable connection hint row with a date line and a hint line; both constructors
 * share one init. The date is built from a timestamp by the app's date formatter in NORMAL format,
 * and the hint is set from a string resource when its view exists.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import de.talnolor.data.Timestamp;
import de.talnolor.utils.extension.DateFormatType;

public class ConnectionHintView extends RelativeLayout {

    public TextView dateText, hintText;

    public ConnectionHintView(Context context) {
        super(context);
        init();
    }

    public ConnectionHintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public void init() {
        // Focusable so the row can take keyboard and accessibility focus.
        setFocusable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_hint_connection, this, true);
        dateText = findViewById(de.talnolor.common.R.id.text_connection_date);
        hintText = findViewById(de.talnolor.common.R.id.text_connection_hint);
    }

    public void setDateText(Timestamp minuteTime) {
        ViewUtils.setText(dateText, StringUtils.getNiceDate(getContext(), minuteTime, true, DateFormatType.NORMAL));
    }

    public void setHintText(int textRes) {
        if (hintText != null) {
            hintText.setText(textRes);
        }
    }
}
