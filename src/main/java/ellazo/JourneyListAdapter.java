/*
 * Binds each alternative journey to one row: it shows the line name, shows the arrow and the
 * direction only when a destination exists, and shows a bottom divider on every row but the last.
 */
package ellazo;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.Journey;
import de.talnolor.utils.ViewUtils;

import java.util.List;

public final class JourneyListAdapter extends LayoutBindingAdapter {
    public final List<Journey> alternativeJourneys;

    public JourneyListAdapter(List<Journey> list) {
        super(R.layout.haf_view_alternative_journey_item);
        this.alternativeJourneys = list;
    }

    @Override
    public final void bindItemView(final int i, View view) {
        boolean z;
        Journey journey = this.alternativeJourneys.get(i);
        // Only the last row hides its divider; with 3 items, rows 0 and 1 show it and row 2 does
        // not.
        if (i < getItemCount() - 1) {
            z = true;
        } else {
            z = false;
        }
        ViewUtils.setText((TextView) view.findViewById(R.id.text_line_name), journey.getProduct().getName());
        // The arrow's visibility follows the same null check on the destination that drives the
        // direction text.
        ViewUtils.setVisible(view.findViewById(R.id.text_arrow), journey.getDestination() != null);
        ViewUtils.setTextAndVisibility((TextView) view.findViewById(R.id.text_direction), journey.getDestination());
        ViewUtils.setVisible(view.findViewById(R.id.divider_bottom), z);
    }

    @Override
    public final int getItemCount() {
        return this.alternativeJourneys.size();
    }
}
