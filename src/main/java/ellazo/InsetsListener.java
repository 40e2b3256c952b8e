/*
 * Applies window insets to a bottom sheet's view and records some of them on its
 * BottomSheetBehavior. The top systemBars inset is always stored in the behavior's w. Each other
 * adjustment runs only when its flag on the behavior is set: o for bottom padding, p and q for
 * left and right padding, and s, t and u for left, right and top margins. Left and right padding
 * start from the initial start or end padding, which are swapped in right-to-left layouts. When o
 * or gesture handling is on, the behavior's N() is called after its fields change. The insets
 * object is returned unchanged.
 */
package ellazo;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class InsetsListener implements ApplyInsetsListener {
    public final ViewInsetsUtils.InsetsCallback sheetInsets;
    public final ViewInsetsUtils.InitialPadding paddingConfig;

    public InsetsListener(SheetInsetsCallback listener, ViewInsetsUtils.InitialPadding paddingConfig) {
        this.sheetInsets = listener;
        this.paddingConfig = paddingConfig;
    }

    @Override
    public final SystemInsets onApplyInsets(View view, SystemInsets insets) {
        ViewInsetsUtils.InitialPadding paddingConfig = this.paddingConfig;
        int start = paddingConfig.start;
        SheetInsetsCallback callback = (SheetInsetsCallback) this.sheetInsets;
        callback.getClass();
        InsetValues systemBars = insets.getInsets(7);
        InsetValues gestures = insets.getInsets(32);
        int top = systemBars.top;
        BottomSheetBehavior bottomSheetBehavior = callback.behavior;
        bottomSheetBehavior.w = top;
        boolean rtl = ViewInsetsUtils.isLayoutRtl(view);

        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomEnabled = bottomSheetBehavior.o;
        if (paddingBottomEnabled) {
            // The bottom inset is also stored in the behavior's v. Example: an inset of 48 with an
            // initial bottom padding of 0 gives 48.
            paddingBottom = (bottomSheetBehavior.v = insets.getBottomInset()) + paddingConfig.bottom;
        }
        int end = paddingConfig.end;
        int left = systemBars.left;
        if (bottomSheetBehavior.p) {
            // Example: with start 16, end 8 and a left inset of 24, left padding is 16+24=40 in
            // left-to-right layouts and 8+24=32 in right-to-left ones.
            paddingLeft = (rtl ? end : start) + left;
        }
        int right = systemBars.right;
        if (bottomSheetBehavior.q) {
            paddingRight = (!rtl ? end : start) + right;
        }
        // Assumes the view's layout params are MarginLayoutParams, and any other kind fails the
        // cast.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        if (bottomSheetBehavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            changed = true;
        }
        if (bottomSheetBehavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            changed = true;
        }
        if (bottomSheetBehavior.u && layoutParams.topMargin != systemBars.top) {
            layoutParams.topMargin = systemBars.top;
            changed = true;
        }
        // setLayoutParams, which requests a new layout, runs only when at least one margin
        // actually changed.
        if (changed) {
            view.setLayoutParams(layoutParams);
        }

        // Top padding is always kept. Left, right and bottom padding either take the computed
        // values or stay as they were read.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean handleGestureInsets = callback.handleGestureInsets;
        if (handleGestureInsets) {
            bottomSheetBehavior.m = gestures.bottom;
        }
        // N() runs only when o or gesture handling may have changed the behavior's stored values.
        if (paddingBottomEnabled || handleGestureInsets) {
            bottomSheetBehavior.N();
        }
        return insets;
    }
}
