/*
 * View-tree helpers: a shared layout-params object whose margins are all set to 0 when the class
 * loads, and a depth-first check for any ViewGroup in a subtree whose LayoutTransition is
 * currently changing layout.
 */
package ellazo;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupUtils {
    public static final ViewGroup.MarginLayoutParams ZERO_MARGIN_PARAMS = new ViewGroup.MarginLayoutParams(-1, -1);

    static {
        ZERO_MARGIN_PARAMS.setMargins(0, 0, 0, 0);
    }

    public static boolean hasLayoutTransitionRunning(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            // Children are checked only while this group's own transition is idle, and the walk
            // stops at the first running one; a view that is not a ViewGroup gives false.
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (hasLayoutTransitionRunning(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
