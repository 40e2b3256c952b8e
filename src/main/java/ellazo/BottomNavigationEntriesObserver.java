package ellazo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import de.talnolor.app.menu.entries.IconizedMenuEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.TextualMenuEntry;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;

import java.util.List;

/**
 * Builds one tab of the bottom bar for each entry, in the order of the list, whenever the
 * entries change; the selected tag stays selected when its entry is still there. A tap on a tab
 * selects its tag and tells the bar's listener.
 */
public final class BottomNavigationEntriesObserver implements Observer<List<NavigationMenuEntry>> {
    public final BottomNavigationBar bar;

    public BottomNavigationEntriesObserver(BottomNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onChanged(List<NavigationMenuEntry> entries) {
        bar.removeAllViews();
        bar.tabs.clear();
        if (entries == null) {
            return;
        }
        Context context = bar.getContext();
        for (NavigationMenuEntry entry : entries) {
            FixedBottomNavigationItem tab = new FixedBottomNavigationItem(context);
            tab.navigationEntry = entry;
            if (entry instanceof TextualMenuEntry) {
                TextualMenuEntry textual = (TextualMenuEntry) entry;
                tab.setLabel(textual.getTitle(context));
                ColorStateList textColor = textual.getTitleTextColor(context);
                if (textColor != null) {
                    tab.setBackgroundTextColor(textColor);
                }
                tab.setContentDescription(textual.getTitle(context));
            }
            if (entry instanceof IconizedMenuEntry) {
                tab.setIcon(((IconizedMenuEntry) entry).getIcon(context));
            }
            String tag = entry.getTag();
            tab.setOnClickListener(view -> bar.selectTab(tag, true, false));
            bar.tabs.add(tab);
            bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        String selectedTag = bar.selectedTag;
        if (selectedTag != null) {
            bar.selectedTag = null;
            bar.selectTab(selectedTag, false, false);
        }
    }
}
