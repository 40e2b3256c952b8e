/*
 * Runnable that calls the side sheet behavior's u method with the stored state and false.
 */
package ellazo;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSettleRunnable implements Runnable {

    public final SideSheetBehavior<? extends View> behavior;
    public final int state;

    public SideSheetSettleRunnable(SideSheetBehavior<? extends View> behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public void run() {
        View view = behavior.o.get();
        // When the o reference yields null, the call is skipped entirely.
        if (view != null) {
            behavior.u(view, false, state);
        }
    }
}
