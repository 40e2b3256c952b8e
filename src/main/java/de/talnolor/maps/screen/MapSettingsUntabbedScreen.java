/*
 * Builds a vertical, modal settings screen from every page of the enabled MapSettingsGroups. Each
 * page gets the shared MapSettings, and the pages are sorted by their order value. Each page is
 * placed in a PageContainer that adds a title view and then puts the page fragment into itself
 * through the child fragment manager. The parent screen is chosen in the constructor, and on
 * tablets the current screen takes precedence.
 */
package de.talnolor.maps.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.talnolor.app.TalnolorApp2;
import de.talnolor.app.screennavigation.ScreenNavigation;
import de.talnolor.common.R;
import de.talnolor.framework.Screen;
import de.talnolor.maps.settings.MapSettings;
import de.talnolor.maps.settings.MapSettingsGroup;
import de.talnolor.tracking.Tracker;
import de.talnolor.utils.LayoutUtils;
import de.talnolor.utils.ViewIdGenerator;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Settings screen for the mobility map
 */
public class MapSettingsUntabbedScreen extends Screen {
    // components
    private final List<MapSettingsGroup> pageGroups;
    /**
     * The same instance is handed to every page before it is shown.
     */
    private final MapSettings settings;
    private LinearLayout container;

    // Constructors & Hooks
    public MapSettingsUntabbedScreen(TalnolorApp2 app,
                                     Screen parentScreen, List<MapSettingsGroup> pageGroups,
                                     MapSettings settings) {
        super(app);
        this.pageGroups = pageGroups;
        this.settings = settings;
        setTitle(app.getContext().getString(R.string.haf_action_settings));

        initScreen();

        // Runs after initScreen, with the parent chosen by resolveParentScreen.
        setParentScreen(resolveParentScreen(
                getScreenNavigation(), parentScreen));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedState) {
        // create container and populate pages from group-list
        this.container = new LinearLayout(getContext());
        this.container.setOrientation(LinearLayout.VERTICAL);
        populatePages();

        return this.container;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        container = null;
    }

    // helpers
    private void populatePages() {
        // collect all pages over all active groups
        List<MapSettingsPage> pages = new LinkedList<>();

        // Disabled groups add no pages. Enabled ones have each page updated with the settings
        // before it is collected.
        for (MapSettingsGroup g : pageGroups) {
            // ignore disabled groups
            if (g.isEnabled()) {
                for (MapSettingsPage p : g.getPages()) {
                    // update page with settings and queue it up
                    p.setSettings(settings);
                    pages.add(p);
                }
            }
        }

        // sort pages by order and add them to container
        Collections.sort(pages, new PageOrderComparator());
        
        // Collections.sort is stable, so pages with the same order keep their group and page
        // order.
        for (MapSettingsPage p : pages) {
            // This local shadows the field. this.container is the vertical layout that receives
            // the page containers.
            PageContainer container = new PageContainer(getContext(), p, getChildFragmentManager());
            this.container.addView(container);
        }
    }

    private static Screen resolveParentScreen(
            ScreenNavigation appManager,
            Screen parentScreen) {
        // in tablet ui use the current screen as parent if there is one
        if (LayoutUtils.isTablet && appManager.getCurrentScreen(true) != null) {
            // Only on tablets, and only when a current screen exists, is it used instead of the
            // given parent.
            return appManager.getCurrentScreen(true);
        } else {
            return parentScreen;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        Tracker.trackScreen(getActivity(), "mobilitymap-options-main");
    }

    @Override
    public boolean isModal() {
        return true;
    }

    // inner classes
    public static class PageContainer extends LinearLayout {
        public PageContainer(Context context) {
            super(context);
            this.setOrientation(LinearLayout.VERTICAL);
        }

        public PageContainer(Context context, MapSettingsPage page,
                             FragmentManager fragmentManager) {
            this(context);
            addPageFragment(page, fragmentManager);
        }

        /**
         * The title is inflated without attaching and then added, so it comes before the
         * fragment's view. The container needs its own generated id before replace, so each page
         * fragment goes into its own PageContainer.
         */
        private void addPageFragment(MapSettingsPage page,
                                     FragmentManager fragmentManager) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            TextView title = (TextView) inflater.inflate(
                    de.talnolor.android.R.layout.haf_view_map_settings_title,
                    this, false);
            title.setText(page.getTitle());
            addView(title);

            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            setId(ViewIdGenerator.generate());
            fragmentTransaction.replace(getId(), page, "");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private static class PageOrderComparator implements
            java.util.Comparator {
        @Override
        public int compare(Object l, Object r) {
            return compareByOrder((MapSettingsPage) l,
                    (MapSettingsPage) r);
        }

        public int compareByOrder(MapSettingsPage l, MapSettingsPage r) {
            // Sorts ascending by order: order 1 against order 3 gives -2, so the first page comes
            // first.
            return l.getOrder() - r.getOrder();
        }
    }
}
