/*
 * Shows one selection group as an icon, a name and optional duration and transfer texts, with the
 * duration and transfer flags read from XML attributes when the view is built. onFinishInflate
 * looks up the child views and calls updateMetrics(null), so the icon and name appear before any
 * metrics exist. setMetrics later fills the duration and transfer texts through the same
 * updateMetrics path. setSelectionGroup only stores the group and redraws nothing, so callers set
 * the group before calling setMetrics. updateMetrics always ends with updateContentDescription,
 * which reads the duration text that the metrics step has just stored.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.StateSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.request.connection.groups.SelectionGroupConfiguration;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import androidx.core.content.ContextCompat;
import ellazo.GroupMetrics;

/**
 * A view displaying a selection group with its icon, name and connection metrics.
 */
public class ConnectionGroupItemView extends LinearLayout {

    /**
     * Context from the constructor; updateMetrics and updateContentDescription use it for string
     * and drawable lookups.
     */
    public Context context;

    public ImageView iconView;
    public TextView durationView;
    public TextView nameView;
    public TextView changesView;
    /**
     * Long-form minimum duration, last written by updateMetrics. It starts empty so the content
     * description can be formatted before metrics arrive, and it keeps its old value when a later
     * item has no minimum duration.
     */
    public String durationText = "";

    public boolean showDuration;

    public boolean showChanges;

    /**
     * True only when both showChanges and showDuration are off. It is computed once in the
     * constructor, so changing either flag later does not update it.
     */
    public boolean hideDetails;

    /**
     * Group whose icon and name are shown; null gives no icon and the name "--".
     */
    public SelectionGroupConfiguration selectionGroup;

    public ConnectionGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are resolved against the theme; when an attribute is absent, the default
        // comes from the matching boolean resource.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.ConnectionGroupItemView, 0, 0);
        try {
            showDuration = a.getBoolean(R.styleable.ConnectionGroupItemView_showDuration,
                    getContext().getResources().getBoolean(R.bool.haf_connection_group_show_duration));
            showChanges = a.getBoolean(R.styleable.ConnectionGroupItemView_showChanges,
                    getContext().getResources().getBoolean(R.bool.haf_connection_group_show_changes));
            hideDetails = !showChanges && !showDuration;
        } finally {
            // Recycled in finally so the typed array is returned even if a lookup throws.
            a.recycle();
        }

        this.context = context;
        // The default toggle background is applied only when the layout has not set one, so a
        // background set in XML wins.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.haf_button_complex_toggle);
        }
    }

    /**
     * Creates a StateListDrawable from the drawable resource with the given name, in normal colors
     * and inverted. Checking for the states 'selected' and 'pressed' is supported for the inverted
     * button press effect. Falls back to a placeholder icon if no drawable is found.
     */
    public static Drawable createIconDrawable(Context context, String name) {
        // Lookup order is "haf_<name>_normal", then "haf_<name>"; for name "bus" that is
        // haf_bus_normal, then haf_bus, with haf_bus_inv as the inverted variant.
        String drawableName = "haf_" + name + "_normal";
        Drawable normal = GraphicUtils.getDrawableByName(context, drawableName);
        if (normal == null)
            normal = GraphicUtils.getDrawableByName(context, "haf_" + name);
        if (normal != null) {
            StateListDrawable listDrawable = new StateListDrawable();
            Drawable inverted = GraphicUtils.getDrawableByName(context, "haf_" + name + "_inv");
            // Without an inverted drawable, the list holds only the wildcard state, so the icon
            // looks the same when selected or pressed.
            if (inverted != null) {
                listDrawable.addState(new int[]{android.R.attr.state_selected}, inverted);
                listDrawable.addState(new int[]{android.R.attr.state_pressed}, inverted);
            }
            // Added last because StateListDrawable uses the first state that matches; added first,
            // the wildcard would hide the selected and pressed entries.
            listDrawable.addState(StateSet.WILD_CARD, normal);
            return listDrawable;
        } else {
            // The log names only the "_normal" lookup, although the plain name was tried too.
            Log.i("ConnGroupItemView", "Could not find connection group icon '" + drawableName + "'");
            return ContextCompat.getDrawable(context, R.drawable.haf_file_broken);
        }
    }

    public final void updateContentDescription() {
        // Name is null when there is no group or the group has no name; the content description is
        // then cleared.
        String name = selectionGroup == null ? null : selectionGroup.getName();
        String contentDescription = name != null ? context.getString(R.string.haf_descr_conn_cluster, name, durationText)
                : null;
        setContentDescription(contentDescription);
    }

    public final void updateMetrics(GroupMetrics item) {
        // The icon is rebuilt from the group's icon name on every call and is null when there is
        // no group or no icon name.
        Drawable d = selectionGroup == null || selectionGroup.getIcon() == null ? null : createIconDrawable(context, selectionGroup.getIcon());
        // The drawable passes through invalidateVectorCache with true before display, and the
        // result replaces d.
        d = GraphicUtils.invalidateVectorCache(d, true);
        ViewUtils.setImageDrawable(iconView, d);

        // A null item, as passed from onFinishInflate, leaves the duration and transfer views and
        // durationText untouched.
        if (item != null) {
            ViewUtils.setTextAndVisible(durationView, item.formatMinDuration(context), showDuration);
            ViewUtils.setTextAndVisible(changesView, item.formatMinTransfers(context), showChanges);

            // durationText changes only when a minimum duration exists; otherwise the earlier text
            // stays.
            if (item.getMinDuration() != null) {
                durationText = StringUtils.formatDurationPdb(getContext(), item.getMinDuration(), StringUtils.DurationFormatType.LONG);
            }
        }
        // nameView is null when onFinishInflate returned early in edit mode or the layout has no
        // name view.
        if (nameView != null) {
            String name = selectionGroup != null ? selectionGroup.getName() : null;
            nameView.setText(name == null ? "--" : name);
        }

        // The text container and spacer are hidden when both detail flags are off.
        ViewUtils.setVisible(findViewById(R.id.text_conngroupitem), !hideDetails);
        ViewUtils.setVisible(findViewById(R.id.spacer), !hideDetails);

        // Runs last so the description uses the durationText set just above.
        updateContentDescription();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview, the lookups and first update are skipped and the view
        // fields stay null.
        if (isInEditMode())
            return;

        iconView = findViewById(R.id.image_conngroupitem_icon);
        durationView = findViewById(R.id.text_conngroupitem_duration);
        changesView = findViewById(R.id.text_conngroupitem_changes);
        nameView = findViewById(R.id.text_conngroupitem_name);

        updateMetrics(null);
    }

    public void setMetrics(GroupMetrics item) {
        updateMetrics(item);
    }

    public void setSelectionGroup(SelectionGroupConfiguration selectionGroup) {
        // Nothing is redrawn here; a following setMetrics call shows the new group.
        this.selectionGroup = selectionGroup;
    }

}
