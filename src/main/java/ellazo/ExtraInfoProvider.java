package ellazo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import de.talnolor.app.MainConfig;
import de.talnolor.notification.registration.PushRegistrationHandler;

import java.util.Vector;

/**
 * The app info screen's rows beyond the device's: the push user ID and token when push is on (the same
 * lines the feedback mail adds to the device info).
 */
public final class ExtraInfoProvider {
    /** @return label/value rows, or null when there are none */
    public static Vector<Pair<String, String>> getExtraInfo(Context context) {
        if (!MainConfig.instance.isPushEnabled()) {
            return null;
        }
        String userId = PushRegistrationHandler.getInstance().getUserId(context);
        String registrationId = PushRegistrationHandler.getInstance().getRegistrationId(context);
        Vector<Pair<String, String>> rows = new Vector<>();
        rows.add(new Pair<>("Push user ID", TextUtils.isEmpty(userId) ? "N/A" : userId));
        rows.add(new Pair<>("Push token", TextUtils.isEmpty(registrationId) ? "N/A" : registrationId));
        return rows;
    }
}
