/*
 * RecyclerView adapter base that inflates one layout resource for every row and leaves filling
 * each row to bindItemView in subclasses. Holders are plain ItemViewHolder wrappers, so subclasses
 * work on the item view directly by position.
 */
package ellazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.lang.ref.WeakReference;

public abstract class LayoutBindingAdapter extends RecyclerView.Adapter {

    public final int layoutRes;

    /**
     * Starts empty; as a weak reference, it does not keep the fragment alive.
     */
    public WeakReference<LifecycleFragment> listenerRef = new WeakReference<>(null);

    public LayoutBindingAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public abstract void bindItemView(int position, View view);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false, so the RecyclerView attaches it itself
        // while the parent's layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder idh = (ItemViewHolder) holder;
        bindItemView(position, idh.itemView);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {


        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
