/*
 * Home module that lists shortcut entries taken from the navigation menu configuration. The
 * constructor runs the menu config on a new builder and keeps only its action entries as
 * ShortcutItems with resolved titles and icons. It then inflates the layout and gives the
 * CustomListView an adapter and a click listener that both read the shortcuts list by position. A
 * click navigates to the item's tag through navigationHandler, which must be set before any click,
 * or the click throws.
 */
package de.talnolor.home.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.app.menu.MainNavigationHandler;
import de.talnolor.app.menu.MenuConfigKt;
import de.talnolor.app.menu.NavigationMenuBuilder;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ViewUtils;

import androidx.core.content.ContextCompat;
import ellazo.BaseListAdapter;

import java.util.ArrayList;

public class HomeModuleShortcutsView extends HomeModuleView {
    public MainNavigationHandler navigationHandler;
    /**
     * Raw list of ShortcutItem. The adapter and the click listener cast its entries by position,
     * so its order is the order shown.
     */
    public final ArrayList shortcuts = new ArrayList();

    public final class ShortcutClickListener implements CustomListView.OnItemClickListener {
        @Override
        public final void onItemClick(int i, View view, CustomListView customListView) {
            MainNavigationHandler mainNavigationHandler = HomeModuleShortcutsView.this.navigationHandler;
            if (mainNavigationHandler != null) {
                // The list position i picks the shortcut, and its tag picks the navigation target.
                mainNavigationHandler.performNavigation(HomeModuleShortcutsView.this.getContext(), ((ShortcutItem) HomeModuleShortcutsView.this.shortcuts.get(i)).tag);
                return;
            }
            // A click with no handler set throws instead of being ignored.
            throw new RuntimeException("navigationHandler was null! Did you call init()?");
        }
    }

    public final class ShortcutsAdapter extends BaseListAdapter {
        @Override
        public final View getHeaderView(CustomListView customListView) {
            // Any request for a header view throws; the message points at the menu configuration.
            throw new IllegalArgumentException("HomeModuleShortcutsView seems to be missing configuration! See MenuConfig.kt");
        }

        @Override
        public final int getCount() {
            // An empty count means the config produced no action entries.
            return HomeModuleShortcutsView.this.shortcuts.size();
        }

        @Override
        public final View getView(CustomListView customListView, int i) {
            HomeModuleShortcutsView homeModuleShortcutsView = HomeModuleShortcutsView.this;
            ShortcutItem shortcutItem = (ShortcutItem) homeModuleShortcutsView.shortcuts.get(i);
            // Not attached on inflation; the returned view is placed by the list view.
            View inflate = LayoutInflater.from(homeModuleShortcutsView.getContext()).inflate(R.layout.haf_view_home_module_shortcuts_item, customListView, false);
            ViewUtils.setText((TextView) inflate.findViewById(R.id.home_module_shortcuts_item_title), shortcutItem.title);
            ViewUtils.setImageDrawable((ImageView) inflate.findViewById(R.id.home_module_shortcuts_item_icon), shortcutItem.icon);
            return inflate;
        }
    }

    public HomeModuleShortcutsView(FragmentActivity activity) {
        super(activity, null, 0);
        this.shortcuts.clear();
        NavigationMenuBuilder navigationMenuBuilder = new NavigationMenuBuilder();
        MenuConfigKt.homeModuleShortcuts(navigationMenuBuilder);
        for (NavigationMenuBuilder.BaseEntryBuilder baseEntryBuilder : navigationMenuBuilder.getItems()) {
            // Builder entries of other types are dropped, so positions in shortcuts count only
            // actions.
            if (baseEntryBuilder instanceof NavigationMenuBuilder.ActionBuilder) {
                // The title and the icon are resource ids, resolved here against this view's
                // context.
                this.shortcuts.add(new ShortcutItem(baseEntryBuilder.getTag(), getContext().getString(((NavigationMenuBuilder.ActionBuilder) baseEntryBuilder).getTitle()), ContextCompat.getDrawable(getContext(), ((NavigationMenuBuilder.ActionBuilder) baseEntryBuilder).getIcon())));
            }
        }
        // Lets children draw outside this view's bounds.
        setClipChildren(false);
        inflateLayout(R.layout.haf_view_home_module_shortcuts);
        CustomListView customListView = (CustomListView) findViewById(R.id.home_module_shortcuts_list);
        customListView.setOnItemClickListener(new ShortcutClickListener());
        customListView.setAdapter(new ShortcutsAdapter());
    }

    /**
     * Gives this module background resource id 0.
     */
    @Override
    public final int getBackgroundResource() {
        return 0;
    }

    /**
     * Immutable entry, one for each action entry, built in the constructor.
     */
    public static final class ShortcutItem {
        public final Drawable icon;
        public final String tag;
        public final CharSequence title;

        public ShortcutItem(String tag, String title, Drawable icon) {
            this.tag = tag;
            this.title = title;
            this.icon = icon;
        }
    }
}
