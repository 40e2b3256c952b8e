/*
 * Handles a drop by requesting the drag-and-drop permissions for the event, then passing its
 * ClipData to ViewCompatUtils.performReceiveContent. The payload is built with the API 31 builder
 * on Android 12 and later and with the compat builder on earlier versions.
 */
package ellazo;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public final class DragDropHelper {

    public static boolean handleDropOnTextView(DragEvent event, TextView view, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        int dropPosition = view.getOffsetForPosition(event.getX(), event.getY());
        // On text views the cursor first moves to the character under the drop point. The
        // selection change and the received content share one batch edit, and endBatchEdit runs in
        // finally even when receiving throws.
        view.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) view.getText(), dropPosition);
            ClipData content = event.getClipData();
            int source = 3;
            ViewCompatUtils.performReceiveContent(view,
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new ClipDataBuilder.Api31(content, source) : new ClipDataBuilder.Compat(content, source)).build());
        } finally {
            view.endBatchEdit();
        }
        return true;
    }

    public static boolean handleDropOnView(DragEvent event, View view, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData content = event.getClipData();
        int source = 3;
        ViewCompatUtils.performReceiveContent(view,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new ClipDataBuilder.Api31(content, source)
                        : new ClipDataBuilder.Compat(content, source))
                        .build()
        );
        return true;
    }
}
