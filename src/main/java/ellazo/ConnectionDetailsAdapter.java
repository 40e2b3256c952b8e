package ellazo;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.tariff.ExternalLink;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.PerlUpdater;

/**
 * The connection details' list (ConnectionDetailsScreen's connection list): the section views that
 * the screen's observer (DetailsScreenObserver kind 0) builds for the shown connection, one row each,
 * with the perl timer that recolors their perls while PERL_ENABLE_RECOLORING is set.
 */
public class ConnectionDetailsAdapter extends BaseListAdapter {

    /** Told of the timer; the screen's is empty. */
    public interface TimerListener {
    }

    /** Opens a link that a row shows (the screen's AdapterLinkListener). */
    public interface LinkClickListener {
        void onLinkClick(ExternalLink link);
    }

    /** Holds the screen that a row's actions work on (the screen's AdapterActionListener). */
    public interface ItemActionListener {
    }

    public final FragmentActivity activity;
    public final Navigator config;
    public final LifecycleOwner displayOptions;
    public final PerlUpdater timer = new PerlUpdater();
    public final ArrayList<View> views = new ArrayList<>();
    public final boolean showDividers;
    public final boolean timerEnabled = MainConfig.instance.getBoolean("PERL_ENABLE_RECOLORING", false);
    public final boolean recolorPerls = timerEnabled;
    public final boolean loadRoutePreviews = MainConfig.instance.getBoolean("DETAILS_SHOW_WALK_PREVIEW_MAP", true);
    public TimerListener timerListener;
    public LinkClickListener linkClickListener;
    public ItemActionListener itemActionListener;
    /** The shown connection; null until the observer sets the first one. */
    public Connection connection;

    public ConnectionDetailsAdapter(FragmentActivity activity, Navigator navigator, LifecycleOwner lifecycleOwner) {
        this.activity = activity;
        this.config = navigator;
        this.displayOptions = lifecycleOwner;
        this.showDividers = activity.getResources().getBoolean(R.bool.haf_dividers_enabled);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public View getHeaderView(CustomListView listView) {
        return null;
    }

    @Override
    public View getView(CustomListView listView, int position) {
        return views.get(position);
    }

    /** The section views were rebuilt: the list shows them anew. */
    public void notifyViewsChanged() {
        notifyDataSetChanged();
    }
}
