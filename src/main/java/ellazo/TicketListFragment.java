/*
 * Fragment that shows tickets in a list. onAttach reads mode from the arguments. onCreateView
 * inflates the layout once and reuses it on later calls. onResume posts a ViewRefresher while the
 * wait text is visible and a DeferredUiTask with a new empty list to the list view. TicketAdapter
 * tags each row with its TicketDefinition, which the click listeners read back. A long click in
 * mode 1 opens a YesOrNoDialog.
 */
package ellazo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.ticketing.TicketEntryView;

import java.util.ArrayList;
import java.util.List;

public class TicketListFragment extends BaseFragment
{
    public static
    final class TicketAdapter extends ArrayAdapter<TicketDefinition>
    {
        public final Context context;
        public final List<TicketDefinition> tickets;

        public TicketAdapter(Context context, List<TicketDefinition> tickets) {
            super(context, R.layout.haf_view_ticket_entry, tickets);
            this.context = context;
            this.tickets = tickets;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TicketDefinition ticket = tickets.get(position);
            final TicketEntryView ticketEntryView = new TicketEntryView(context);

            ticketEntryView.setImageVisibility(ticket.imageVisible);
            ticketEntryView.setNameText(ticket.title);
            // The only constructor sets infoHidden to true, so its entries never get info text.
            if (!ticket.infoHidden) {
                ticketEntryView.setInfoText(ticket.subtitle);
            }
            // Click listeners recover the ticket from this tag instead of from the position.
            ticketEntryView.setTag(R.id.tag_ticket_definition, ticket);

            return ticketEntryView;
        }
    }
    public static
    final class TicketDefinition
    {


        public final String title;
        public final String subtitle;
        public final boolean infoHidden;
        public final boolean imageVisible;
        public final Object value;
        /**
         * Only the title and an Integer value are given; subtitle is empty, and info and image are
         * hidden.
         */
        public TicketDefinition(String title, Integer value)
        {
            this.title = title;
            this.subtitle = "";
            this.value = value;
            this.infoHidden = true;
            this.imageVisible = false;
        }
    }
    public final static int DEFAULT_MODE;

    /**
     * Stays 0 when there are no arguments or the key is missing, because getInt then returns 0.
     * Only 1 enables the long-click dialog.
     */
    public int mode;
    public View rootView = null;
    public ListView ticketList = null;
    public TextView waitText = null;

    static {
        DEFAULT_MODE = 0;
    }

    public TicketListFragment() {
        enableDefaultActionBar = true;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        enableDefaultActionBar = true;
        Bundle args = getArguments();
        if (args != null) {
            mode = args.getInt("de.talnolor.ticketing.TicketListFragment.EXTRA_MODE");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = rootView;
        // The first call inflates the view and caches it. A view can have only one parent, so on
        // later calls the cached view is removed from its old parent before it is returned, or
        // attaching it again would throw IllegalStateException.
        if (view == null) {
            rootView = layoutInflater.inflate( R.layout.haf_ticket_list, viewGroup, false);
            ticketList = rootView.findViewById(R.id.list_ticket_view);
            waitText = rootView.findViewById(R.id.text_ticket_wait);
        } else if (view.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    final public void onResume() {
        super.onResume();
        List<TicketDefinition> tickets = new ArrayList<>();
        // Both views are null until onCreateView runs. post queues each task on the view's message
        // queue instead of running it inside onResume.
        if (waitText != null && waitText.getVisibility() != View.GONE) {
            waitText.post( new ViewRefresher( this));
        }
        if (ticketList != null) {
            ticketList.post(   new DeferredUiTask( 1, this, tickets));
        }
    }

    public final class TicketClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Null for a row view that has no ticket tag.
            TicketDefinition ticket = (TicketDefinition) view.getTag(R.id.tag_ticket_definition);
            if (ticket != null) {
                int op = DEFAULT_MODE;
                TicketListFragment.this.getClass();
            }
        }
    }

    public final class TicketLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            TicketDefinition ticket = (TicketDefinition) view.getTag(R.id.tag_ticket_definition);
            int i = mode;
            // Returning true consumes the long click in mode 1. Other modes return false so the
            // list treats it as unhandled.
            if (i == 1) {
                CallbackPair mCallbackPair = new CallbackPair( TicketListFragment.this,ticket);

                new YesOrNoDialog( getContext(), R.string.haf_ticket_delete, R.string.haf_ticket_delete_confirm).showWithListener( mCallbackPair);

                return true;
            }
            return false;
        }
    }


}
