/*
 * Shows one event as a clickable row with its name, a location line and an image. The location
 * line is built from the start time and the location name. The image is either the event's online
 * image or its category icon. setEvent fills the views from an Event, and setEllipsizeLines
 * switches both text lines between single and multiple lines.
 */
package de.talnolor.ui.events;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.Event;
import de.talnolor.util.FormatUtils;
import de.talnolor.ui.view.OnlineImageView;

public class EventView extends RelativeLayout {
    private TextView nameView;
    private TextView locationView;
    private OnlineImageView imageView;
    private Event event;

    public EventView(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_event, this, true);
        nameView = findViewById(R.id.name);
        locationView = findViewById(de.talnolor.common.R.id.location_name);
        imageView = findViewById(de.talnolor.common.R.id.online_image);

        // The only constructor passes null attributes, so readAttributes returns at once and the
        // lines keep their layout default.
        readAttributes(attrs);
        setClickable(true);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.EventView, 0, 0);
        try {
            setEllipsizeLines(a.getBoolean(0, false));
        } finally {
            a.recycle();
        }
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;

        // The event and its location must not be null, because their getters are called without
        // checks.
        nameView.setText(event.getName());
        locationView.setText(getResources().getString(de.talnolor.common.R.string.haf_event_text_location,
                FormatUtils.format(getContext(), event.getStart()), event.getLocation().getName()));
        if (event.getImageUrl() != null) {
            imageView.setResizeBitmap(true);
            imageView.setImageUrl(event.getImageUrl());
        } else {
            // When there is no image URL, a new EventCategoryProvider is built on each call to
            // pick the event's icon.
            imageView.setImageDrawable(new EventCategoryProvider(getContext()).getEventIcon(event));
        }
    }

    public void setEllipsizeLines(boolean singleLine) {
        nameView.setSingleLine(singleLine);
        locationView.setSingleLine(singleLine);
    }
}
