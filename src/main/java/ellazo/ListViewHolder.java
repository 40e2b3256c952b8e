package ellazo;

import androidx.core.widget.ListViewAutoScrollHelper;
import android.widget.ListView;

/**
 * Auto-scroll helper for a ListView that also keeps a direct reference to that list.
 */
public final class ListViewHolder extends ListViewAutoScrollHelper {

    public final ListView listView;

    public ListViewHolder(ListView itemView) {
        super(itemView);
        this.listView = itemView;
    }
}
