/*
 * Builds a card that lists ticket links from a string array resource. Each entry is an inflated
 * TextView, with a 1-pixel divider view between neighbours. Each entry's click listener receives
 * this view, the entry's index and the whole descriptors array, so the two arrays are paired by
 * position. Example: three items produce item, divider, item, divider, item.
 */
package de.talnolor.home.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;

import androidx.core.content.ContextCompat;
import ellazo.TicketLinkClickListener;

public class HomeModuleTicketLinkListView extends HomeModuleView {

    public Activity activity;

    public HomeModuleTicketLinkListView(FragmentActivity context) {
        super(context, null, 0);
        inflateLayout(R.layout.haf_view_home_module_ticketlink_list);
        LinearLayout listView = contentView.findViewById(R.id.home_module_ticketlink_list);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A single params object, full width and 1 pixel high, is reused for every divider.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        String[] ticketlinks = getContext().getResources().getStringArray(R.array.haf_ticketlink_items);
        String[] descriptors = getContext().getResources().getStringArray(R.array.haf_ticketlink_descriptors);

        // The loop length comes from the labels array alone. The descriptors array is only indexed
        // later by the click listener.
        for (int i = 0; i < ticketlinks.length; i++) {
            if (i > 0) {
                //divider zwischen den Einträgen
                View bar = new View(getContext());
                bar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.haf_divider));
                listView.addView(bar, params);
            }

            // Inflating with the parent but attachToRoot false gives the item layout params suited
            // to the list, and addView then adds it at the end.
            TextView ticketlinkView = (TextView) inflater.inflate(R.layout.haf_view_ticketlink_item, listView, false);
            ticketlinkView.setText(ticketlinks[i]);
            ticketlinkView.setOnClickListener(new TicketLinkClickListener(this, i, descriptors));
            listView.addView(ticketlinkView);
        }
    }
}
