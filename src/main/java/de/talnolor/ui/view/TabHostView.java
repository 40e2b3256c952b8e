/*
 * Runs a TabHost whose pages are managed by a ViewPager through TabPagerAdapter and whose tabs
 * come from a list of tab definitions. setup must be called first: it stores the indicator style
 * and builds the pager adapter that setTabDefinitions and rebuildTabWidget add tabs to. Indicators
 * are built per style, numbered from 1 for content descriptions. The selected tag is kept in the
 * "tabhost" store under a key made from every tab tag in order. It is restored when definitions
 * are set and saved on detach.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import de.talnolor.common.R;
import de.talnolor.framework.Screen;
import de.talnolor.storage.KeyValueStore;
import de.talnolor.storage.StoreFactory;
import de.talnolor.ui.TabDefinition;
import de.talnolor.ui.adapter.TabPagerAdapter;
import de.talnolor.utils.ViewUtils;

import java.util.List;

/**
 * View for TabHosts.
 */
public class TabHostView extends TabHost {

    private ViewPager tabPager;
    /**
     * Created anew on each setup or refresh; it stays null until setup has run.
     */
    private TabPagerAdapter pagerAdapter;
    private TabStyle tabStyle;
    /**
     * Kept here so a rebuilt adapter can be handed the same listener again.
     */
    private TabHost.OnTabChangeListener tabChangeListener;
    private List<TabDefinition> tabDefinitions;
    private boolean swipeEnabled = true;
    /**
     * When false, the last tab is neither restored nor saved.
     */
    private boolean saveLastTab = true;

    public enum TabStyle {
        TEXT, ICON, CUSTOM, HOME_MODULE
    }

    public void setTabsInteractive(boolean isInteractive) {
        // does nothing in this view
    }

    public TabHostView(Context context) {
        super(context);
    }

    public TabHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabDefinitions(List<TabDefinition> tabDefinitions) {
        if (tabDefinitions == null) {
            return;
        }
        this.tabDefinitions = tabDefinitions;

        rebuildTabWidget();

        if (saveLastTab) {
            KeyValueStore tabStore = StoreFactory.getStore("tabhost");
            // The key only matches when the same tags appear in the same order, so a different tab
            // set starts on its default tab.
            if (tabStore.contains(buildTabTags())) {
                setCurrentTabByTag(tabStore.get(buildTabTags()));
            }
        }

        // The tab strip is hidden when there is only one tab, unless isSwipeEnabled reports false,
        // which subclasses can arrange by overriding it.
        ViewUtils.setVisible(getTabWidget(), pagerAdapter.getTabCount() > 1 || !isSwipeEnabled());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    protected boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setup(TabStyle tabStyle, FragmentManager fm) {
        // Runs the TabHost setup before any tabs are added, and the style is stored before
        // rebuildTabWidget reads it.
        super.setup();
        this.tabStyle = tabStyle;
        rebuildPager(fm);
    }

    private void rebuildPager(FragmentManager fm) {
        initPager();
        pagerAdapter = new TabPagerAdapter(fm, this, tabPager);
        // Removes the tabs of the previous adapter, then passes the stored listener to the new
        // adapter through this class's setOnTabChangeListener.
        clearAllTabs();
        setOnTabChangeListener(tabChangeListener);
    }

    private void initPager() {
        if (tabPager != null) {
            return;
        }
        // The pager is looked up once and then given a generated id; after that it can no longer
        // be found by R.id.tabpager, so the null check above keeps reusing the same instance.
        tabPager = findViewById(R.id.tabpager);
        if (tabPager != null) {
            tabPager.setId(ViewUtils.generateViewId());
        }
    }

    public void refreshTabs(FragmentManager fm) {
        // The tab is remembered by position, since rebuilding clears all tabs; it is restored by
        // index rather than by tag.
        int currentTab = getCurrentTab();
        rebuildPager(fm);
        rebuildTabWidget();
        setCurrentTab(currentTab);
        pagerAdapter.refresh();
    }

    /**
     * Example: tags "loc" and "cr" give the key "tab|loc|cr".
     */
    private String buildTabTags() {
        String tabTags = "tab";
        for (int i = 0; i < tabDefinitions.size(); i++) {
            tabTags += "|" + tabDefinitions.get(i).getTag();
        }
        return tabTags;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        saveCurrentTab();
    }

    private void rebuildTabWidget() {
        TabWidget tabWidget = getTabWidget();
        tabWidget.removeAllViews();
        // Starts at 1 so content descriptions read as tab n of the total.
        int tabNumber = 1;
        for (TabDefinition tabDefinition : tabDefinitions) {
            TabSpec tab;
            if (tabStyle == TabStyle.TEXT) {
                tab = newTabSpec(tabDefinition.getTag()).setIndicator(
                        createTextIndicator(tabDefinition.getTitleResId(), 0,
                                de.talnolor.android.R.layout.haf_tabhost_indicator_text, tabNumber++));
            } else if (tabStyle == TabStyle.ICON) {
                tab = newTabSpec(tabDefinition.getTag()).setIndicator(
                        createIconIndicator(tabDefinition.getTitleResId(), tabDefinition.getIconResId(), tabNumber++));
            } else if (tabStyle == TabStyle.HOME_MODULE) {
                tab = newTabSpec(tabDefinition.getTag()).setIndicator(
                        createTextIndicator(tabDefinition.getTitleResId(), tabDefinition.getIconResId(),
                                de.talnolor.android.R.layout.haf_tabhost_indicator_home_module, tabNumber++));
            } else {
                tab = newTabSpec(tabDefinition.getTag()).setIndicator(
                        createTextIndicator(tabDefinition.getTitleResId(), tabDefinition.getIconResId(),
                                de.talnolor.android.R.layout.haf_tabhost_indicator_text, tabNumber++));
            }

            pagerAdapter.addTab(tab, tabDefinition.getContent(), new Bundle());
        }

        int numTabs = tabWidget.getChildCount();
        for (int i = 0; i < numTabs; i++) {
            View tabView = tabWidget.getChildAt(i);
            // Only child views containing a view with id android.R.id.title get the tab
            // background; indicators without such a view keep their own look.
            if ((TextView) tabView.findViewById(android.R.id.title) != null) {
                tabView.setBackgroundResource(de.talnolor.android.R.drawable.haf_bg_tab);
            }
        }
    }

    protected View createTextIndicator(int titleResId, int iconResId, int layoutId, int tabNumber) {
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(layoutId,
                (ViewGroup) findViewById(android.R.id.tabs), false);
        textView.setText(titleResId);
        textView.setContentDescription(getResources().getString(
                R.string.haf_descr_tabhostview_tabdescription, getContext().getString(titleResId),
                tabNumber, tabDefinitions.size()));
        // An icon id of 0 means no icon; the TEXT style always passes 0, while HOME_MODULE and
        // CUSTOM pass the definition's icon.
        if (iconResId != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), iconResId), null, null, null);
        }
        return textView;
    }

    protected View createIconIndicator(int titleResId, int iconResId, int tabNumber) {
        ImageView imageView = (ImageView) LayoutInflater.from(getContext())
                .inflate(de.talnolor.android.R.layout.haf_tabhost_indicator_icon, (ViewGroup) findViewById(android.R.id.tabs), false);
        imageView.setImageResource(iconResId);
        imageView.setContentDescription(getResources().getString(R.string.haf_descr_tabhostview_tabdescription,
                getContext().getString(titleResId), tabNumber, tabDefinitions.size()));
        return imageView;
    }

    public Screen getCurrentTabDefinition() {
        for (int i = 0; i < tabDefinitions.size(); i++) {
            // Returns the screen of the first definition whose tag equals the current tag, or null
            // when there is no match, including when no tab is selected.
            if (tabDefinitions.get(i).getTag().equals(getCurrentTabTag())) {
                return tabDefinitions.get(i).getScreen();
            }
        }
        return null;
    }

    public void setOnTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
        if (pagerAdapter != null) {
            pagerAdapter.setOnTabChangeListener(this.tabChangeListener);
        }
    }

    public List<TabDefinition> getTabDefinitions() {
        return tabDefinitions;
    }

    public void setSaveLastTab(boolean saveLastTab) {
        this.saveLastTab = saveLastTab;
    }

    public void saveCurrentTab() {
        KeyValueStore tabStore = StoreFactory.getStore("tabhost");
        // Nothing is stored when saving is off or no tab is selected.
        if (saveLastTab && getCurrentTabTag() != null) {
            tabStore.put(buildTabTags(), getCurrentTabTag());
        }
    }

    @FunctionalInterface
    public interface ActiveTabTagSource {

        String getActiveTabTag();
    }

}
