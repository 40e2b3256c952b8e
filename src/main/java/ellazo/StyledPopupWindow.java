/*
 * Popup window that, beyond what the platform constructor does, reads the AppCompat PopupWindow
 * attributes to set anchor overlap and the background drawable. Its other overrides only forward
 * to the superclass.
 */
package ellazo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.R;

public final class StyledPopupWindow extends PopupWindow {

    /**
     * Creates a popup window styled by the given attributes.
     *
     * @param attrs An attribute set which may contain style values defining the
     *              PopupWindow's appearance
     */
    public StyledPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.PopupWindow, defStyleAttr, defStyleRes);
        // Overlap is set only when the attribute is present; otherwise the platform default stays.
        if (a.hasValue(R.styleable.PopupWindow_overlapAnchor)) {
            PopupWindowHelper.setOverlapAnchor(this,
                    a.getBoolean(R.styleable.PopupWindow_overlapAnchor, false));
        }

        Drawable bg;
        final int bgResId = R.styleable.PopupWindow_android_popupBackground;
        int id;
        // A background given as a resource id is loaded through DrawableCompatHelper; any other
        // value goes through getDrawable, which returns null when the attribute is unset and so
        // leaves the popup without a background.
        if (a.hasValue(bgResId) && (id = a.getResourceId(bgResId, 0)) != 0) {
            bg = DrawableCompatHelper.loadDrawable(context, id);
        } else {
            bg = a.getDrawable(bgResId);
        }
        setBackgroundDrawable(bg);

        // Recycled only after every read, because a recycled TypedArray must not be used again.
        a.recycle();
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public final void update(View anchor, int xoff, int yoff, int width, int height) {
        super.update(anchor, xoff, yoff, width, height);
    }

    @Override
    public final void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
