/*
 * Home module that shows RSS feeds as tabs. createTabs reads the HOME_MODULE_RSS_TABS config list
 * and turns each entry from RSS_0 to RSS_3 into a tab, provided a channel exists at that index; it
 * skips any other entry. Each tab's fragment builds a HomeModuleRssView for its feed index. bind
 * keeps the lifecycle owner only weakly, and refresh uses it to start an async reload of the RSS
 * repository. refreshData, refresh and setPaused reach only the tab fragments that currently have
 * a view.
 */
package de.talnolor.home.view;

import de.talnolor.app.MainConfig;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.talnolor.data.rss.RssRepository;

import ellazo.BaseFragment;
import ellazo.TalnolorUtilsKt;
import androidx.lifecycle.LifecycleOwner;
import ellazo.HomeModuleRefreshable;
import ellazo.Refreshable;
import ellazo.RssTabUtils;
import ellazo.TabItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class HomeModuleRssTabsView extends HomeModuleTabsView implements Refreshable, HomeModuleRefreshable {
    public WeakReference<LifecycleOwner> listenerRef;

    public static class RssTabFragment extends BaseFragment {
        @Override
        public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
            // The feed index comes from the arguments set in addRssTab; a fragment created without
            // arguments fails in requireArguments.
            HomeModuleRssView view = RssTabUtils.createView(requireContext(), TalnolorUtilsKt.getNavigator(this), (RssTabUtils.RssTabIndex) requireArguments().getSerializable("TabRssView.RSS_INDEX"), false);
            // The RSS view is bound to this fragment's child fragment manager and view lifecycle,
            // so it follows the tab's view.
            view.attachToLifecycle(getChildFragmentManager(), getViewLifecycleOwner());
            return view;
        }
    }

    public HomeModuleRssTabsView(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final void bind(FragmentManager fragmentManager, LifecycleOwner lifecycleOwner) {
        super.bind(fragmentManager, lifecycleOwner);
        // Weak, so this module does not keep the owner alive. bind must run before refresh,
        // because listenerRef is null until then.
        this.listenerRef = new WeakReference<>(lifecycleOwner);
    }

    @Override
    public final void refreshData() {
        for (TabItem tabItem : getTabs()) {
            // A tab whose fragment has no view yet gives null here, and the instanceof check skips
            // it.
            View view = tabItem.fragment.getView();
            if (view instanceof HomeModuleRssView) {
                ((HomeModuleRssView) view).refreshData();
            }
        }
    }

    @Override
    public final void refresh() {
        for (TabItem tabItem : getTabs()) {
            if (tabItem.fragment.getView() instanceof Refreshable) {
                ((Refreshable) tabItem.fragment.getView()).refresh();
            }
        }
        LifecycleOwner lifecycleOwner = this.listenerRef.get();
        if (lifecycleOwner != null) {
            // Skipped once the owner has been collected, so no reload starts for a finished
            // lifecycle.
            RssRepository.instance.refreshAsync(getContext(), lifecycleOwner);
        }
    }

    public final void setPaused(boolean paused) {
        for (TabItem tabItem : getTabs()) {
            View view = tabItem.fragment.getView();
            // Pausing is passed to each RSS view as a change of its hidden state.
            if (view instanceof HomeModuleRssView) {
                ((HomeModuleRssView) view).onHiddenChanged(paused);
            }
        }
    }

    // Adds a tab only when a channel stands at this index of the channel list
    public final void addRssTab(ArrayList<TabItem> arrayList, String tabTag, int index) {
        RssTabUtils.RssTabIndex resolve = RssTabUtils.resolve(index, this.tabOwner.requireContext());
        int count = resolve.titleRes;
        // Feeds without a channel get no tab, so the list can be shorter than the configured
        // entries.
        if (count > 0) {
            RssTabFragment rssTabFragment = new RssTabFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("TabRssView.RSS_INDEX", resolve);
            rssTabFragment.setArguments(bundle);
            // The tab keeps its tag, the resolved title resource, and a fragment carrying the
            // resolved index in its arguments.
            arrayList.add(new TabItem(tabTag, count, 0, rssTabFragment));
        }
    }

    public final ArrayList<TabItem> createTabs() {
        // A repeated config entry, such as RSS_0 twice, adds a second tab with the same tag; the
        // list grows past its initial capacity of 4 if needed.
        ArrayList<TabItem> arrayList = new ArrayList<>(4);
        for (String str : MainConfig.instance.getStringArray("HOME_MODULE_RSS_TABS", "")) {
            switch (str) {
                case "RSS_0":
                    addRssTab(arrayList, "TAB_0", 0);
                    break;
                case "RSS_1":
                    addRssTab(arrayList, "TAB_1", 1);
                    break;
                case "RSS_2":
                    addRssTab(arrayList, "TAB_2", 2);
                    break;
                case "RSS_3":
                    addRssTab(arrayList, "TAB_3", 3);
                    break;
                default:
                    break;
            }
        }
        return arrayList;
    }
}
