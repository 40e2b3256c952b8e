/*
 * Turns app events and tab tags into tracking strings and sends events through Webbug.
 * getSubscriptionEvent maps an event code to the event name used by the three track methods, each
 * of which attaches a single "type" key-value. The two tab helpers translate the same short tab
 * tags, one into type names that isDefaultTab compares with a MainConfig array, the other into
 * tracking parameter values. Every method is static and keeps no state.
 */
package de.talnolor.utils;

import de.talnolor.app.MainConfig;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.PushAbo;
import de.talnolor.tracking.Webbug;
import de.talnolor.tracking.data.TrackingParam;

import ellazo.AlertEntry;

import java.util.List;

public class TrackingUtils {

    public static String getSubscriptionEvent(int eventType) {
        String type;
        // Only codes 1, 2 and 4 are mapped; any other code, such as 3, yields an empty event name,
        // which trackNewsEvent and trackReminderEvent still send.
        switch (eventType) {
            case 1:
                type = "subscription-added";
                break;
            case 4:
                type = "subscription-deleted";
                break;
            case 2:
                type = "subscription-edited";
                break;
            default:
                type = "";
                break;
        }
        return type;
    }

    public static Webbug.KeyValue[] convertParamsToArray(List<TrackingParam> params) {
        // The array has exactly one slot per list entry, filled in list order; a null list throws
        // at params.size().
        Webbug.KeyValue[] array = new Webbug.KeyValue[params.size()];

        for (int i = 0; i < params.size(); i++) {
            TrackingParam param = params.get(i);
            array[i] = new Webbug.KeyValue(param.getName(), param.getValue());
        }

        return array;
    }

    public static String getTabTypeForTag(String tag) {
        String type;
        // A switch on a String throws NullPointerException for a null tag; an unknown tag gives an
        // empty string.
        switch (tag) {
            case "cr":
                type  = "CONNECTION";
                break;
            case "loc":
                type   = "LOCATION";
                break;
            case "nearby":
                type   = "NEARBY";
                break;
            case "cro":
                type   = "STORED_CONNECTION";
                break;
            case "st":
                type   = "STATION";
                break;
            case "map":
                type   = "MAP";
                break;
            case "drag_and_drop":
                type   = "DRAG_AND_DROP";
                break;
            default:
                type   = "";
                break;
        }
        return type;
    }

    public static String getTrackingParamForTab(String tabType) {
        String tab;
        // Takes the same tags as getTabTypeForTag but returns lowercase parameter values, and
        // unknown tags give "undefined" instead of an empty string.
        switch (tabType) {
            case "cr":
                tab   = "connection";
                break;
            case "loc":
                tab   = "location";
                break;
            case "nearby":
                tab   = "nearby";
                break;
            case "cro":
                tab   = "savedtrip";
                break;
            case "st":
                tab   = "stations";
                break;
            case "drag_and_drop":
                tab   = "dragdrop";
                break;
            case "map":
                tab   = "map";
                break;
            default:
                tab   = "undefined";
                break;
        }
        return tab;
    }

    public static boolean isDefaultTab(String type, String selfTag) {
        String[] hubTabStartMode = MainConfig.instance.getStringArray(type, "");
        // Only the first entry of the configured array counts; "cro" matches only if that entry is
        // "STORED_CONNECTION". An empty array makes the [0] access throw.
        return getTabTypeForTag(selfTag).equals(hubTabStartMode[0]);
    }

    public static void trackNewsEvent(int event) {
        Webbug.trackEvent(getSubscriptionEvent(event), new Webbug.KeyValue("type", "newsalarm"));
    }

    public static void trackPushEvent(int event, PushAbo pushAbo) {
        String subscriptionEvent = getSubscriptionEvent(event);
        String type;

        // A null subscription fails every instanceof check and ends with an empty type.
        if (pushAbo instanceof ConnectionPushAbo) {
            type = "tripalarm";
        } else if (pushAbo instanceof IntervalPushAbo) {
            type = "commuteralarm";
        } else if (pushAbo instanceof JourneyPushAbo) {
            type = "journeyalarm";
        } else {
            type = "";
        }

        // Unrecognised subscriptions return without tracking, whereas an unmapped event code is
        // still sent.
        if (type.equals(""))
            return;

        Webbug.trackEvent(subscriptionEvent, new Webbug.KeyValue("type", type));
    }

    public static void trackReminderEvent(int event, AlertEntry.Type type) {
        // Only connection reminders are tracked; with the constant on the left, a null type just
        // returns.
        if (AlertEntry.Type.CONNECTION_REMINDER != type)
            return;

        Webbug.trackEvent(getSubscriptionEvent(event), new Webbug.KeyValue("type", "hoponoffalarm"));
    }
}
