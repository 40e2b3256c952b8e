/*
 * Holds the views of one drawer list row. It inflates the given layout for the parent and caches
 * the title, icon, expand toggle and badge views for binding. It keeps only a weak reference to
 * the owning drawer adapter, so the holder alone does not keep that adapter reachable.
 */
package ellazo;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.app.menu.adapter.TalnolorDrawerAdapter;

import java.lang.ref.WeakReference;

public class DrawerItemViewHolder extends RecyclerView.ViewHolder {
    public final WeakReference<TalnolorDrawerAdapter> adapterRef;
    public ImageView iconView;
    public TextView titleView;
    public ImageView expandIcon;
    public TextView badgeView;

    public DrawerItemViewHolder(final TalnolorDrawerAdapter adapter, final ViewGroup parent, final int layoutResource) {
        // attachToRoot is false because RecyclerView attaches item views itself, and the parent is
        // passed only so layout params resolve.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false));
        this.adapterRef = new WeakReference<>(adapter);

        findViews();
    }

    /**
     * Find the views and initializes the global fields.
     */
    public final void findViews() {
        this.titleView = this.itemView.findViewById(R.id.drawer_item_text);

        this.iconView = this.itemView.findViewById(R.id.drawer_item_image);
        this.expandIcon = this.itemView.findViewById(R.id.drawer_item_toggle_expand);
        this.badgeView = this.itemView.findViewById(R.id.drawer_item_badge);
    }
}
