/*
 * Turns a menu tag into navigation. performNavigation records a "menu-item-pressed" tracking event
 * whose type is derived from the tag, then showStack starts the app's main activity by class name
 * with the tag as the stack to show. performNavigationReset skips tracking and re-sends the same
 * intent for the active tag. Every intent is started from the activity given to the constructor.
 */
package de.talnolor.app.menu;

import de.talnolor.app.MainConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import de.talnolor.tracking.Webbug;


public class MainNavigationHandler implements NavigationHandler {

    public static final String ACTION_SHOW_STACK = "ACTION_SHOW_STACK";
    public static final String EXTRA_STACK = "EXTRA_STACK";
    public static final String EXTRA_DISABLE_STACK_RESET = "EXTRA_DISABLE_STACK_RESET";

    public final Activity activity;

    public MainNavigationHandler(Activity context) {
        activity = context;
    }


    /**
     * Builds an explicit intent by class name, so the target needs no intent filter.
     * FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and finishes the activities
     * above it. Together with FLAG_ACTIVITY_NO_ANIMATION and the zero transition below, the switch
     * happens without animation. The reset-disabling extra is always false here.
     */
    public final void showStack(String stack) {
        Intent intent = new Intent()
                .setClassName(activity,"de.talnolor.main.TalnolorApp")
                .setAction(ACTION_SHOW_STACK)
                .putExtra(EXTRA_STACK, stack)
                .putExtra(EXTRA_DISABLE_STACK_RESET, false)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        // Clears the window transition the system would otherwise play for the activity start, so
        // it must come after startActivity.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public boolean performNavigation(Context context, String tag) {
        if (tag == null) {
            return false;
        }

        String trackingType;
        
        // Maps tags to tracking types. Most are the same string, and a few are renamed:
        // "departure" becomes "stationboard", and "saved_connections" becomes "mytrips".
        switch (tag) {
            case "home":
                trackingType = "homescreen";
                break;
            case "connection":
                // The same tag is tracked differently depending on the MAP_PLANNER config flag,
                // which defaults to false and so gives "tripplanner".
                trackingType = MainConfig.instance.getBoolean("MAP_PLANNER", false) ? "mapplanner" : "tripplanner";
                break;
            case "networkmaps":
                trackingType = "networkmaps";
                break;
            case "events":
                trackingType = "events";
                break;
            case "news":
                trackingType = "news";
                break;
            case "livemap":
                trackingType = "livemap";
                break;
            case "departure":
                trackingType = "stationboard";
                break;
            case "trainsearch":
                trackingType = "trainsearch";
                break;
            case "push":
                trackingType = "pushcenter";
                break;
            case "settings":
                trackingType = "settings";
                break;
            case "saved_connections":
                trackingType = "mytrips";
                break;
            case "ontime":
                trackingType = "ontime";
                break;
            case "tutorial":
                trackingType = "tutorial";
                break;
            case "info":
                trackingType = "info";
                break;
            case "faq":
                trackingType = "faq";
                break;
            case "privacy":
                trackingType = "privacy";
                break;
            case "ticket_shop":
                trackingType = "ticketshop";
                break;
            case "mobilitymap":
                trackingType = "mobilitymap";
                break;
            case "construction":
                trackingType = "construction";
                break;
            default:
                // Unknown tags are not rejected: the event is still sent with a null type, and the
                // stack is still shown.
                trackingType = null;
                break;
        }

        Webbug.trackEvent("menu-item-pressed",
                new Webbug.KeyValue("type",trackingType));
        showStack(tag);
        // Returns false whether or not navigation happened, the same as for a null tag.
        return false;
    }

    public void performNavigationReset(String activeTag) {
        showStack(activeTag);
    }

}
