/*
 * Backs a drag-and-drop editor that splits home screen modules into an active list and an inactive
 * list within one RecyclerView. Rows run as: active header at position 0, the active modules, the
 * inactive header, then the inactive modules. getItemViewType, bindItem and moveItem all turn
 * positions into list indexes by this layout. moveItem updates both lists as a row is dragged. It
 * then refreshes the inactive hint through the stored header holder and refreshes the first active
 * row's icons.
 */
package ellazo;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeScreenEditorAdapter extends RecyclerView.Adapter {
    public HomeScreenEditorViewHolder statusHolder;
    public final ArrayList<HomeModule> activeItems = new ArrayList<>();
    public final ArrayList<HomeModule> inactiveItems = new ArrayList<>();
    public final Context context;
    public final androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
    public final RecyclerView recyclerView;

    public HomeScreenEditorAdapter(Context context, androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper, RecyclerView recyclerView) {
        this.context = context;
        this.itemTouchHelper = itemTouchHelper;
        this.recyclerView = recyclerView;
    }

    @Override
    public final int getItemViewType(int i) {
        if (i == 0) {
            return 2;
        }
        ArrayList<HomeModule> arrayList = this.activeItems;
        if (i <= arrayList.size()) {
            return 0;
        }
        if (i == arrayList.size() + 1) {
            return 3;
        }
        return 1;
    }

    @Override
    public final int getItemCount() {
        // Both lists plus two header rows; 3 active and 2 inactive modules give 7 rows.
        return this.inactiveItems.size() + this.activeItems.size() + 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder homeScreenEditorViewHolder, int i) {
        HomeScreenEditorViewHolder homeScreenEditorViewHolder2 = (HomeScreenEditorViewHolder) homeScreenEditorViewHolder;
        int itemViewType = getItemViewType(i);
        // Module rows go to bindItem, so only the two header types reach the section setup below.
        if (itemViewType != 3 && itemViewType != 2) {
            bindItem(homeScreenEditorViewHolder2, itemViewType, i);
            return;
        }
        if (itemViewType == 2) {
            homeScreenEditorViewHolder2.sectionTitle.setText(R.string.haf_active_modules_section_title);
            homeScreenEditorViewHolder2.sectionDescription.setText(R.string.haf_active_modules_section_description);
            // The active header never shows the drag target hint.
            homeScreenEditorViewHolder2.sectionDragTarget.setVisibility(8);
        } else {
            // Kept so moveItem can toggle this header's hint later without a rebind.
            this.statusHolder = homeScreenEditorViewHolder2;
            homeScreenEditorViewHolder2.sectionTitle.setText(R.string.haf_inactive_modules_section_title);
            homeScreenEditorViewHolder2.sectionDescription.setText(R.string.haf_inactive_modules_section_description);
            // The hint is shown only while the inactive list is empty, and hidden otherwise.
            if (this.inactiveItems.isEmpty()) {
                homeScreenEditorViewHolder2.sectionDragTarget.setVisibility(0);
            } else {
                homeScreenEditorViewHolder2.sectionDragTarget.setVisibility(8);
            }
        }
        // Every row inflates one combined layout, so a header shows its section part and hides the
        // module part.
        homeScreenEditorViewHolder2.moduleItem.setVisibility(8);
        homeScreenEditorViewHolder2.sectionItem.setVisibility(0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HomeScreenEditorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.haf_view_home_screen_editor_combined_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder homeScreenEditorViewHolder, int i, List list) {
        HomeScreenEditorViewHolder homeScreenEditorViewHolder2 = (HomeScreenEditorViewHolder) homeScreenEditorViewHolder;
        // The base call binds the whole row. When payloads are present, the row is then bound
        // again through bindItem.
        super.onBindViewHolder(homeScreenEditorViewHolder2, i, list);
        if (!list.isEmpty()) {
            bindItem(homeScreenEditorViewHolder2, getItemViewType(i), i);
        }
    }

    // Moves an item within or between the active and inactive sections
    public final void moveItem(int i, int i2) {
        // Both types are read before the lists change, since getItemViewType depends on the
        // current active count.
        int itemViewType = getItemViewType(i);
        int itemViewType2 = getItemViewType(i2);
        notifyItemMoved(i, i2);
        ArrayList<HomeModule> arrayList = this.activeItems;
        int size = arrayList.size();
        ArrayList<HomeModule> arrayList2 = this.inactiveItems;
        int i3 = 1;
        if (i <= size && i2 > arrayList.size()) {
            // Java evaluates arguments left to right, so the insert index uses the active count
            // before the removal. Example: with A=3, dragging position 2 to 4 gives inactive index
            // 4-(3+1)=0, moving active[1] to the front of the inactive list.
            arrayList2.add(i2 - (arrayList.size() + 1), arrayList.remove(i - 1));
        } else if (i > arrayList.size() && i2 <= arrayList.size() + 1) {
            // Here the removal index uses the active count before the insert. Example: with A=3,
            // dragging position 5 to 4 removes inactive[5-3-2]=inactive[0] and inserts it at
            // active index 3, so A becomes 4.
            arrayList.add(i2 - 1, arrayList2.remove(i - arrayList.size() - 2));
        } else if (i <= arrayList.size() && i2 <= arrayList.size()) {
            // A move inside one section swaps the two entries at the list indexes for the source
            // and target positions.
            Collections.swap(arrayList, i - 1, i2 - 1);
        } else {
            Collections.swap(arrayList2, i - (arrayList.size() + 2), i2 - (arrayList.size() + 2));
        }
        // statusHolder stays null until the inactive header has been bound once, and only then is
        // the hint updated here.
        if (this.statusHolder != null) {
            if (arrayList2.isEmpty()) {
                this.statusHolder.sectionDragTarget.setVisibility(0);
            } else {
                this.statusHolder.sectionDragTarget.setVisibility(8);
            }
        }
        // first active item
        HomeScreenEditorViewHolder homeScreenEditorViewHolder = (HomeScreenEditorViewHolder) this.recyclerView.findViewHolderForAdapterPosition(1);
        if (homeScreenEditorViewHolder != null) {
            // With one active module left its drag handle is hidden, matching the rule that the
            // last active module cannot be moved.
            if (arrayList.size() == 1) {
                updateVisibilityIcon(homeScreenEditorViewHolder, true);
                homeScreenEditorViewHolder.moduleHandle.setVisibility(8);
            } else {
                updateVisibilityIcon(homeScreenEditorViewHolder, true);
                homeScreenEditorViewHolder.moduleHandle.setVisibility(0);
            }
        }
        // A row that crossed sections is rebound at its new position with the other section's
        // style. A row from the active list gets type 1, and a row from the inactive list gets
        // type 0.
        if (itemViewType != itemViewType2) {
            HomeScreenEditorViewHolder homeScreenEditorViewHolder2 = (HomeScreenEditorViewHolder) this.recyclerView.findViewHolderForAdapterPosition(i2);
            if (homeScreenEditorViewHolder2 != null) {
                if (itemViewType != 0) {
                    i3 = 0;
                }
                bindItem(homeScreenEditorViewHolder2, i3, i2);
            }
        }
    }

    /**
     * i is the view type and i2 the adapter position. The module is read from the active list at
     * i2-1 or from the inactive list at i2-A-2. Type 0 uses haf_text_ultra_dark tints with the
     * active icon, and type 1 uses haf_text_dark tints with the inactive icon.
     */
    public final void bindItem(HomeScreenEditorViewHolder homeScreenEditorViewHolder, int i, int i2) {
        HomeModule homeModule;
        ArrayList<HomeModule> arrayList = this.activeItems;
        if (i2 <= arrayList.size()) {
            homeModule = arrayList.get(i2 - 1);
        } else {
            homeModule = this.inactiveItems.get((i2 - arrayList.size()) - 2);
        }
        homeScreenEditorViewHolder.sectionItem.setVisibility(8);
        homeScreenEditorViewHolder.moduleItem.setVisibility(0);
        // A null module only switches the row to its module layout, leaving title and tint
        // untouched.
        if (homeModule != null) {
            Context context = this.context;
            ImageView imageView = homeScreenEditorViewHolder.moduleHandle;
            TextView textView = homeScreenEditorViewHolder.moduleTitle;
            if (i != 0) {
                if (i == 1) {
                    updateVisibilityIcon(homeScreenEditorViewHolder, false);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.haf_text_dark));
                    imageView.setColorFilter(ContextCompat.getColor(context, R.color.haf_text_dark));
                }
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.haf_text_ultra_dark));
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.haf_text_ultra_dark));
                updateVisibilityIcon(homeScreenEditorViewHolder, true);
            }
            textView.setText(homeModule.getTitle().get(context));
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void updateVisibilityIcon(HomeScreenEditorViewHolder homeScreenEditorViewHolder, boolean active) {
        // Listeners are set again on every call, so a rebound row's listeners always refer to its
        // current holder.
        homeScreenEditorViewHolder.moduleAddRemove.setOnClickListener(new InsertOnClickListener(this, homeScreenEditorViewHolder));
        ImageView imageView = homeScreenEditorViewHolder.moduleHandle;
        imageView.setVisibility(0);
        imageView.setOnTouchListener(new TouchActionListener(this, homeScreenEditorViewHolder));
        Context context = this.context;
        ImageView imageView2 = homeScreenEditorViewHolder.moduleAddRemove;
        if (active) {
            imageView2.setImageResource(R.drawable.haf_ic_visibility);
            imageView2.setColorFilter(ContextCompat.getColor(context, R.color.haf_primary));
            imageView2.setContentDescription(context.getString(R.string.haf_descr_homescreen_editor_statusicon_active));
            // the last active module can neither be hidden nor moved
            if (this.activeItems.size() <= 1) {
                imageView2.setOnClickListener(null);
                imageView.setVisibility(8);
                imageView.setOnTouchListener(null);
                return;
            }
            return;
        }
        imageView2.setImageResource(R.drawable.haf_ic_visibility_off);
        imageView2.setColorFilter(ContextCompat.getColor(context, R.color.haf_text_dark));
        imageView2.setContentDescription(context.getString(R.string.haf_descr_homescreen_editor_statusicon_inactive));
    }
}
