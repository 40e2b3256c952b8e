/*
 * Static view helpers: a flag for API 27 or later, a layout-direction check, and a reflective
 * handle to View's computeFitSystemWindows method. The handle is looked up once when the class
 * loads.
 */
package ellazo;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class ViewCompatHelper2 {

    /**
     * O_MR1 is API level 27.
     */
    public static final boolean SDK_27_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    public static final Method computeFitSystemWindowsMethod;

    static {
        Method temp;
        try {
            // The method is looked up by name with two Rect parameters. If it does not exist, the
            // field stays null, so callers must check for null before invoking it.
            temp = View.class.getDeclaredMethod("computeFitSystemWindows", new Class[]{Rect.class, Rect.class});
            if (!temp.isAccessible()) {
                temp.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
            temp = null;
        }
        computeFitSystemWindowsMethod = temp;
    }

    public static boolean isLayoutRtl(View view) {
        WeakHashMap<View, PropertyAnimator> viewAnimators = ViewCompatUtils.viewAnimators;
        // true only when the resolved layout direction equals LAYOUT_DIRECTION_RTL.
        return ViewCompatUtils.LayoutDirectionApi.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }
}
