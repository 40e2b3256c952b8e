/*
 * Holds a bottom sheet behavior and an expanded flag for a bottom sheet event listener; it defines
 * no callback logic of its own.
 */
package ellazo;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateListener implements BottomSheetEvents.Listener {
    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public BottomSheetStateListener(BottomSheetBehavior bottomSheetBehavior, boolean expanded) {
        this.behavior = bottomSheetBehavior;
        this.expanded = expanded;
    }
}
