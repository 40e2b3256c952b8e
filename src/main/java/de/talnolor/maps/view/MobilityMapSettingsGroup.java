/*
 * Shows one titled group of quick-selection entries for the mobility map settings. The constructor
 * inflates the group layout into this vertical layout and finds its title and list views, and bind
 * then fills both from a QuickSelectionGroup and the current MapState. bind returns whether the
 * adapter built for the group has a selected entry, so the caller learns this for each group.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.app.TalnolorApp2;
import de.talnolor.maps.adapter.QuickSelectionAdapter;
import de.talnolor.maps.component.MapState;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.ui.view.CustomListView;

public class MobilityMapSettingsGroup extends LinearLayout {

    private TextView titleView;
    private CustomListView entriesList;

    public MobilityMapSettingsGroup(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_mobilitymap_settings_group, this);

        titleView = findViewById(de.talnolor.common.R.id.text_mobilitymap_settings_group_title);
        entriesList = findViewById(de.talnolor.common.R.id.list_mobilitymap_settings_entries);
    }

    public boolean bind(QuickSelectionGroup group, MapState selection) {
        String pkg = getContext().getApplicationInfo().packageName;
        Resources resources = getContext().getResources();

        if (titleView != null) {
            // The name key is looked up as a string resource name in the app's own package. A null
            // key, or a name with no matching resource, gives 0, and the title is then hidden
            // rather than left empty.
            int id = group.getNameKey() != null ? resources.getIdentifier(group.getNameKey(), "string", pkg) : 0;
            if (id != 0) {
                titleView.setText(id);
            } else {
                titleView.setVisibility(GONE);
            }
        }

        // Stays false when the layout has no entry list, so a group without a list never counts as
        // selected.
        boolean result = false;
        if (entriesList != null) {
            entriesList.setFullHeight(true);
            // The view's context must be a TalnolorApp2 instance, otherwise this cast throws
            // ClassCastException.
            QuickSelectionAdapter adapter = new QuickSelectionAdapter((TalnolorApp2) getContext(), group.getQuickSelectionItem(), selection);
            entriesList.setAdapter(adapter);
            result = adapter.hasSelection();
        }
        return result;
    }
}
