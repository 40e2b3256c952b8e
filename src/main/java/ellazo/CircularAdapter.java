package ellazo;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * The adapter of a {@link de.talnolor.ui.view.CircularLayout}: its items go round the ring, its centre
 * view sits in the middle.
 */
public abstract class CircularAdapter extends BaseAdapter {

    /** Returns the view in the ring's middle; the layout hands in the one it holds (null when it has none). */
    public abstract View getCenterView(View convertView);

    /** Called when the layout is laid out while the adapter holds no item. */
    public void onEmpty() {
    }
}
