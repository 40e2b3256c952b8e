/*
 * Accessibility delegate for a bottom sheet dialog that offers action 1048576 only while the sheet
 * is cancelable. Node setup first lets the original delegate fill the node, then adds that action
 * and marks the node dismissable, or marks it not dismissable when the sheet cannot be cancelled.
 * Performing action 1048576 on a cancelable sheet cancels it and reports the action handled; any
 * other action, or a non-cancelable sheet, falls through to the base handling.
 */
package ellazo;

import android.os.Bundle;
import android.view.View;

public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateAdapter {
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public BottomSheetAccessibilityDelegate(com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoAdapter nodeInfo) {
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        if (sheet.cancelable) {
            nodeInfo.addAction(1048576);
            nodeInfo.info.setDismissable(true);
            return;
        }
        nodeInfo.info.setDismissable(false);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        if (i == 1048576) {
            com.google.android.material.bottomsheet.BottomSheetDialog dialog = this.sheet;
            if (dialog.cancelable) {
                dialog.cancel();
                return true;
            }
        }
        return super.performAccessibilityAction(view, i, bundle);
    }
}
