/*
 * Handles messages for one view. msg.what is looked up in MessageType.byCode, and an unknown code
 * throws IllegalArgumentException with that code. Only the type with ordinal 0 posts an
 * invalidate.
 */
package ellazo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class ViewInvalidateHandler extends Handler {
    public final View view;

    public ViewInvalidateHandler(View view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        Integer code = msg.what;
        MessageType type = MessageType.byCode.get(code.intValue());

        if (type == null) {
            throw new IllegalArgumentException(code.toString());
        }

        if (type.ordinal() == 0) {
            view.postInvalidate();
        }
    }
}
