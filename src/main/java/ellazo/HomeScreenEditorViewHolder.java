/*
 * Resolves every child view once in the constructor so binding code can use the fields directly.
 * The item layout must contain both containers. The section title, description and drag target are
 * searched inside sectionItem, and the module title, handle and add/remove icon inside moduleItem.
 * A layout lacking either container therefore makes the constructor throw on the nested lookups.
 */
package ellazo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;

/*
 * Holds the views of both a module item and a section item.
 * */
public final class HomeScreenEditorViewHolder extends RecyclerView.ViewHolder {
    public final TextView sectionTitle;
    public final TextView sectionDescription;
    public final View moduleItem;
    public final View sectionItem;
    public final View sectionDragTarget;
    public final TextView moduleTitle;
    public final ImageView moduleHandle;
    public final ImageView moduleAddRemove;

    public HomeScreenEditorViewHolder(View itemView) {
        super(itemView);
        // The two container lookups come first because every later lookup is scoped to one of
        // them.
        moduleItem = itemView.findViewById(R.id.view_home_screen_editor_module_item);
        sectionItem = itemView.findViewById(R.id.view_home_screen_editor_section_item);
        sectionTitle = sectionItem.findViewById(R.id.view_home_screen_editor_section_item_title);
        sectionDescription = sectionItem.findViewById(R.id.view_home_screen_editor_section_item_description);
        sectionDragTarget = sectionItem.findViewById(R.id.view_home_screen_editor_section_item_drag_target);

        moduleTitle = moduleItem.findViewById(R.id.view_home_module_item_title);
        moduleHandle = moduleItem.findViewById(R.id.view_home_module_item_handle);
        moduleAddRemove = moduleItem.findViewById(R.id.view_home_module_item_add_remove);
    }
}
