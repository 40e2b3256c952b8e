/*
 * Builds the drawer as a RecyclerView fed by an adapter of drawer entries. getNavigationMenu must
 * run first, because it creates the adapter and list that the other methods use. A click hides the
 * menu, then navigates to the entry's tag.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.util.List;

/**
 * The side drawer: a list of the entries of {@link SideDrawerBuilder}. A chosen entry closes the
 * drawer and shows the stack of its tag.
 */
public class SideDrawerMenuProvider extends TalnolorMenuProvider {
    private RecyclerView drawerList;
    private TalnolorDrawerAdapter adapter;

    @Override
    public View getNavigationMenu(Activity context, MenuActionDelegate menuActionDelegate) {
        // A new handler is made for each built view and bound to this activity.
        navigationDelegate = new MainNavigationHandler(context);
        adapter = new TalnolorDrawerAdapter((clickContext, entry) -> {
            // The handler's stay-open result is ignored here, so the drawer is hidden on every
            // click.
            menuActionDelegate.hideMenu();
            navigationDelegate.performNavigation(clickContext, ((NavigationMenuEntry) entry).getTag());
        });
        drawerList = new RecyclerView(context);
        drawerList.setId(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(context));
        drawerList.setAdapter(adapter);
        drawerList.setBackgroundColor(context.getResources().getColor(R.color.start_drawer_background, context.getTheme()));
        // Needs the adapter created above, since it loads the drawer entries into it.
        prepareMenu(context);
        // Registered as an attach-state listener, so it is told when the list is attached and
        // detached.
        drawerList.addOnAttachStateChangeListener(new NavigationMenuBroadcastReceiver());
        return drawerList;
    }

    @Override
    public View getContentView() {
        return drawerList;
    }

    @Override
    public void prepareMenu(Context context) {
        adapter.setEntries(SideDrawerBuilder.getEntries(context));
    }

    @Override
    public void updateSelectedItem(String tag) {
        activeTag = tag;
        adapter.setActiveItemTag(tag);
    }

    @Override
    public void applyPendingChanges() {
        // Queued changes are applied to the adapter's current list, which is then passed back to
        // the adapter.
        List<NavigationMenuEntry> entries = adapter.getEntries();
        navigationMenuUpdater.applyChanges(entries);
        adapter.setEntries(entries);
    }

    @Override
    public int getDrawerWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.start_drawer_width);
    }

    @Override
    public int getDrawerWidth(Activity context) {
        // The activity form just delegates to the context form.
        return getDrawerWidth((Context) context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the provider carries no state through a parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
