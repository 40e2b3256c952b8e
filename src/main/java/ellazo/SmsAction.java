/*
 * A ContentAction of type SMS whose action hands the inherited location to AppUtils.sendSMS; both
 * constructors only pass their arguments on to ContentAction.
 */
package ellazo;

import android.content.Context;

import de.talnolor.data.Location;
import de.talnolor.data.Timestamp;
import de.talnolor.utils.AppUtils;

public final class SmsAction extends ContentAction {
    public SmsAction(Location location, Timestamp time) {
        super(location, time);
    }

    public SmsAction(Connection connection) {
        super(connection);
    }

    @Override
    public final void performAction(Context context) {
        AppUtils.sendSMS(context, this.location);
    }

    @Override
    public final ActionType getType() {
        return ActionType.SMS;
    }
}
