/*
 * Static helper that sets the big-picture image of a notification style from an Icon.
 */
package ellazo;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class BigPictureStyleHelper {

    public static void setBigPicture(Notification.BigPictureStyle object, Icon icon) {
        object.bigPicture(icon);
    }
}
