/*
 * Accessibility delegate that fills in the default node information first and then marks the node
 * as labeled by the menuActions EditText of the host's binding.
 */
package ellazo;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabeledByAccessibilityDelegate extends View.AccessibilityDelegate {
    public final LabelHost host;

    public LabeledByAccessibilityDelegate(LabelHost labelHost) {
        this.host = labelHost;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = this.host.binding.menuActions;
        // When the binding has no such view, the node keeps only the default information set by
        // the superclass call.
        if (editText != null) {
            accessibilityNodeInfo.setLabeledBy(editText);
        }
    }
}
