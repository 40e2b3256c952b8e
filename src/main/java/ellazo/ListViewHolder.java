package ellazo;

import androidx.core.widget.AutoScrollHelper;
import android.widget.ListView;

public final class ListViewHolder extends AutoScrollHelper {

    public final ListView listView;

    public ListViewHolder(ListView itemView) {
        super(itemView);
        // Keeps the view typed as ListView next to the reference given to the superclass.
        this.listView = itemView;
    }
}
