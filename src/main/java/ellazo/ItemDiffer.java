package ellazo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares the items of a list by their own rules, so a list adapter updates only the rows that
 * changed.
 */
public final class ItemDiffer<T extends ItemDiffer.Item> extends DiffUtil.ItemCallback<T> {

    /** An item that knows whether another item stands for the same thing and shows the same. */
    public interface Item {
        boolean areItemsSame(Item other);

        boolean areContentsSame(Item other);
    }

    @Override
    public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return oldItem.areItemsSame(newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
        return oldItem.areContentsSame(newItem);
    }
}
