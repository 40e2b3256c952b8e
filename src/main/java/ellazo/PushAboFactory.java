/*
 * Builds push subscriptions for a connection: either an interval subscription repeated over a
 * period, or a subscription for the single connection. Both work on a new RequestParams2 built
 * from the given one and set it to depart at the departure stop's time on the connection's
 * departure date. They then fill in status, subscribed channel, lead time, initial delay and
 * monitor flags from configuration and resources. Helper methods supply the channel list and, for
 * connection subscriptions without a request, the request stored in history.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.notification.registration.PushRegistrationHandler;

import java.util.ArrayList;

public final class PushAboFactory {
    /**
     * Returns null when no request is given; unlike createConnectionAbo, there is no fallback to
     * history here.
     */
    public static IntervalPushAbo createIntervalAbo(Context context, Connection connection, RequestParams2 requestParams2, String str) {
        if (requestParams2 == null) {
            return null;
        }
        RequestParams2 requestParams22 = new RequestParams2(requestParams2);
        requestParams22.setDepart(true);
        requestParams22.setDate(connection.getDepartureDate().withTime(connection.getDepartureStop().getDepartureTime()));
        // The period comes from the configuration key PUSH_DEFAULT_INTERVALL_MINUTES and falls
        // back to 60.
        requestParams22.setPeriod(MainConfig.instance.getInt("PUSH_DEFAULT_INTERVALL_MINUTES", 60));
        // A null variant keeps whatever variant the request built from the argument already had.
        if (str != null) {
            requestParams22.setRequestVariant(str);
        }
        IntervalPushAbo intervalPushAbo = new IntervalPushAbo(requestParams22, connection.getReconstructionKey());
        intervalPushAbo.setStatus(PushAbo.Status.ACTIVE);
        intervalPushAbo.setSubscribedChannelIds(getSubscribedChannelIds(context));
        intervalPushAbo.setNotifyLeadTime(context.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        intervalPushAbo.setNotifyInitialDelay(context.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        // Seven weekday flags: the first five are on and the last two are off.
        intervalPushAbo.setSelectedWeekdays(new boolean[]{true, true, true, true, true, false, false});
        intervalPushAbo.addMonitorFlags(context.getResources().getString(R.string.haf_push_monitorflags_flags_interval_default));
        return intervalPushAbo;
    }

    public static ConnectionPushAbo createConnectionAbo(Context context, Connection connection, RequestParams2 requestParams2) {
        if (requestParams2 == null) {
            // Without a request, the one saved in history for this connection is used; if none is
            // found, the method returns null.
            requestParams2 = getConnectionHistoryRequest(connection);
        }
        if (requestParams2 == null) {
            return null;
        }
        RequestParams2 requestParams22 = new RequestParams2(requestParams2);
        requestParams22.setDepart(true);
        requestParams22.setDate(connection.getDepartureDate().withTime(connection.getDepartureStop().getDepartureTime()));
        // The period is set to 0 here, whereas the interval variant uses the configured number of
        // minutes.
        requestParams22.setPeriod(0);
        ConnectionPushAbo connectionPushAbo = new ConnectionPushAbo(connection, requestParams22, connection.getReconstructionKey());
        connectionPushAbo.setStatus(PushAbo.Status.ACTIVE);
        connectionPushAbo.setSubscribedChannelIds(getSubscribedChannelIds(context));
        connectionPushAbo.setNotifyLeadTime(context.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        connectionPushAbo.setNotifyInitialDelay(context.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        connectionPushAbo.addMonitorFlags(context.getResources().getString(R.string.haf_push_monitorflags_flags_connection_default));
        return connectionPushAbo;
    }

    /**
     * Yields an empty list when no channel record is stored for the current push user id, and
     * otherwise a one-element list holding that channel's id.
     */
    public static ArrayList getSubscribedChannelIds(Context context) {
        ArrayList arrayList = new ArrayList();
        PushChannel loadChannelRecord = PushChannelStorage.loadChannelRecord(PushRegistrationHandler.getInstance().getUserId(context));
        if (loadChannelRecord != null) {
            arrayList.add(loadChannelRecord.getId());
        }
        return arrayList;
    }

    /**
     * Looks in the connection history first and then in the active connection repository. Only a
     * ConnectionHistoryItem carries a request, so any other item type, or no item at all, gives
     * null.
     */
    public static RequestParams2 getConnectionHistoryRequest(Connection connection) {
        HistoryItem<Connection> item = History.getConnectionHistory().getItem(connection);
        if (item == null) {
            item = History.getActiveConnectionRepository().getItem(connection);
        }
        if (item instanceof ConnectionHistoryItem) {
            return ((ConnectionHistoryItem) item).getRequest();
        }
        return null;
    }
}
