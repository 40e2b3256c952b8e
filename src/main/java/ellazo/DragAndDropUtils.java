package ellazo;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;

public final class DragAndDropUtils {

    private DragAndDropUtils() {
    }

    /**
     * The view that a drag line starts from: the given view or the first view inside it (depth first)
     * that carries the tag_drag_and_drop_snap_to_view tag; null when none does.
     */
    public static View getSnapView(View view) {
        if (view.getTag(R.id.tag_drag_and_drop_snap_to_view) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View snapView = getSnapView(group.getChildAt(i));
                if (snapView != null) {
                    return snapView;
                }
            }
        }
        return null;
    }
}
