/*
 * A row view for a single event. The constructor inflates its layout into itself and looks up the
 * name, location and image views, and setEvent fills them in. The location line combines a
 * formatted time with the location name. The image is loaded from the event's URL when one is
 * given, and otherwise a local icon is used.
 */
package de.talnolor.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.events.R;
import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.utils.EventResourceProvider;
import de.talnolor.utils.StringUtils;

import ellazo.Event2;

public class EventView extends RelativeLayout {

    public Event2 event;

    public TextView eventName, locationName;
    public OnlineImageView image;

    public EventView(Context context) {
        super(context);
        // Attaches the inflated views as children of this view, so the findViewById calls below
        // can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_event, this, true);

        eventName = findViewById(R.id.event_name);
        locationName = findViewById(R.id.location_name);
        image = findViewById(R.id.online_image);

        setClickable(true);
    }

    public void setEvent(Event2 event) {
        this.event = event;

        eventName.setText(event.getName());
        // The event must have a non-null location, because its name is read here without a check.
        locationName.setText(getResources()
                .getString(R.string.haf_event_text_location, StringUtils.getNiceTime(getContext(), event.getDateTime()),
                        event.getLocation().getName()));

        // With a URL, the image is loaded online with resizing turned on. Otherwise a drawable
        // built from the event is set directly.
        if (event.getImageUrl() != null) {   // has supplied image?
            image.setResizeBitmap(true);
            image.setImageUrl(event.getImageUrl());
        } else {
            image.setImageDrawable(new EventResourceProvider(getContext()).getIcon(event));
        }
    }

    /**
     * Passing true limits both text views to a single line, and passing false lets them wrap.
     */
    public void setEllipsizeLines(boolean lines) {
        eventName.setSingleLine(lines);
        locationName.setSingleLine(lines);
    }
}
