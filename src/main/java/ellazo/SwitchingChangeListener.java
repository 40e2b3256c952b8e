/*
 * LiveData observer whose kind picks the behavior: kind 0 sets an emergency-contact edit
 * fragment's back callback from a Boolean, kind 1 updates an RSS home module view from repository
 * state, and any other kind refreshes a Refreshable. target must match the type its kind expects,
 * or the cast throws. For kind 1, loading shows progress on a visible view, a finished update
 * either starts observing the view's channel or shows a partial-load error, and an error for this
 * channel or for no channel shows its message and clears the feed.
 */
package ellazo;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import de.talnolor.android.R;
import de.talnolor.data.rss.RepoState;
import de.talnolor.data.rss.RssChannelWithItems;
import de.talnolor.home.view.HomeModuleRssView;
import de.talnolor.utils.ViewUtils;

import java.util.Iterator;

public final class SwitchingChangeListener implements Observer {
    public final int kind;
    public final Object target;

    public SwitchingChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        boolean enabled;
        switch (this.kind) {
            case 0:
                EmergencyContactEditFragment editFragment = (EmergencyContactEditFragment) this.target;
                Boolean bool = (Boolean) value;
                // A null Boolean counts as false, so the callback is enabled only for an explicit
                // true.
                if (bool == null || !bool.booleanValue()) {
                    enabled = false;
                } else {
                    enabled = true;
                }
                editFragment.getBackCallback().setEnabled(enabled);
                return;
            case 1:
                HomeModuleRssView homeModuleRssView = (HomeModuleRssView) this.target;
                RepoState state = (RepoState) value;
                // getClass here only throws if the view is null.
                homeModuleRssView.getClass();
                if (state instanceof RepoState.Loading) {
                    // Progress is shown only while loading on a visible view; a loading state on a
                    // hidden view falls through and hides it.
                    if (homeModuleRssView.visible) {
                        ViewUtils.setVisible(homeModuleRssView.contentView.findViewById(R.id.home_module_progress), true);
                        return;
                    }
                }
                // Every other state hides progress first, then the state types below are handled.
                ViewUtils.setVisible(homeModuleRssView.contentView.findViewById(R.id.home_module_progress), false);
                if (state instanceof RepoState.RssUpdateFinished) {
                    LiveData liveData = homeModuleRssView.channelLiveData;
                    // If an observed channel LiveData already holds this view's channel, the
                    // update needs no further work.
                    if (liveData != null && liveData.hasObservers()) {
                        RssChannelWithItems current = (RssChannelWithItems) homeModuleRssView.channelLiveData.getValue();
                        if (current != null && current.getChannel().getId().equals(homeModuleRssView.channelId)) {
                            return;
                        }
                    }
                    // Scans the finished data for this view's channel id; the first match clears
                    // the error and starts observing the channel.
                    Iterator<RssChannelWithItems> it = ((RepoState.RssUpdateFinished) state).getData().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            RssChannelWithItems channelWithItems = it.next();
                            if (channelWithItems.getChannel().getId().equals(homeModuleRssView.channelId)) {
                                homeModuleRssView.setErrorMessage(null);
                                homeModuleRssView.observeChannel();
                                return;
                            }
                        } else {
                            // No channel matched: shows a partial-load error and drops the
                            // LiveData, and on a visible view also clears the name, feed, page and
                            // caption.
                            homeModuleRssView.setErrorMessage(homeModuleRssView.getContext().getString(R.string.haf_error_rss_load_failed_partial));
                            homeModuleRssView.channelLiveData = null;
                            if (homeModuleRssView.visible) {
                                homeModuleRssView.channelName = null;
                                homeModuleRssView.adapter.setFeed(null);
                                homeModuleRssView.resetPage(false);
                                homeModuleRssView.updateCaption(null);
                                return;
                            }
                            return;
                        }
                    }
                } else if (state instanceof RepoState.RssUpdateError) {
                    RepoState.RssUpdateError errorState = (RepoState.RssUpdateError) state;
                    // The error applies when it names this view's channel or names no channel at
                    // all; errors for other channels are ignored.
                    if ((homeModuleRssView.channelId != null && homeModuleRssView.channelId.equals(errorState.getChannelId())) || errorState.getChannelId() == null) {
                        homeModuleRssView.setErrorMessage(errorState.getMessage().toString());
                        homeModuleRssView.channelLiveData = null;
                        if (homeModuleRssView.visible) {
                            homeModuleRssView.channelName = null;
                            homeModuleRssView.adapter.setFeed(null);
                            homeModuleRssView.resetPage(false);
                            homeModuleRssView.updateCaption(null);
                        }
                    }
                }
                return;
            default:
                // Reached for any kind other than 0 or 1; refresh runs on every change whatever
                // the value, but the value must be a Boolean or null for the cast to pass.
                Refreshable refresher = (Refreshable) this.target;
                Boolean flag = (Boolean) value;
                refresher.refresh();
                return;
        }
    }
}
