package ellazo;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers that work on every API level.
 */
public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    /** Marks the view as a heading for accessibility services. */
    public static void setHeading(View view, boolean heading) {
        ViewCompat.setAccessibilityHeading(view, heading);
    }

    /** Shows the view, or removes it from the layout; a null view is ignored. */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
