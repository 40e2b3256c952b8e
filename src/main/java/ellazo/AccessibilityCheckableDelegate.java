/*
 * Exposes a CheckableImageButton's toggle state to accessibility services. Events get the button's
 * checked flag after the default handling; node info gets its checkable and checked flags.
 */
package ellazo;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

public final class AccessibilityCheckableDelegate extends AccessibilityDelegateWrapper {
    public final CheckableImageButton checkableButton;

    public AccessibilityCheckableDelegate(CheckableImageButton checkableImageButton) {
        checkableButton = checkableImageButton;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(view, event);
        event.setChecked(this.checkableButton.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper nodeInfo) {
        // Node info bypasses the superclass and goes straight to the wrapped original delegate
        // with the raw info, so the two flags set next overwrite whatever it wrote.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        nodeInfo.info.setCheckable(this.checkableButton.checkable);
        nodeInfo.info.setChecked(this.checkableButton.isChecked());
    }
}
