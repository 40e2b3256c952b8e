package de.talnolor.trm;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.ticketing.TicketEosConnector;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * Entry point to the TRM features: banners, popups, loyalty and campaign screens, and push-message
 * handling.
 */
public interface TrmService {

    /**
     * Initialize basic Trm settings.
     *
     * @param context                   Application context
     * @param ticketEos                 The TicketEos connector.
     * @param activeTicketVisibilityMap Active ticket visibility values.
     * @param settingsVariable          Config variables
     * @param gson                      JSON converter
     * @see TicketEosConnector
     */
    void init(Context context,
              TicketEosConnector ticketEos,
              LiveData<Map<String, String>> activeTicketVisibilityMap,
              Map<String, String> settingsVariable,
              Gson gson);

    /**
     * Get the Trm fragment.
     *
     * @param context             Context
     * @param locationProviderUrl Url to the location provider.
     * @return The Trm fragment.
     */
    Fragment getTrmFragment(Context context,
                            String locationProviderUrl);

    /**
     * Add an information banner to the provided ViewGroup.
     *
     * @param parent            The parent activity.
     * @param parentViewGroup   The ViewGroup the banner will be added to.
     * @param bannerPosition    The position of the banners that should be added.
     * @param locationType      The location type of the banner.
     * @param location          The location of the banner.
     */
    void addBanner(Activity parent,
                   ViewGroup parentViewGroup,
                   TrmBannerPosition bannerPosition,
                   TrmLocationType locationType,
                   Location location);

    /**
     * Add an information banner to the provided ViewGroup.
     *
     * @param parent            The parent activity.
     * @param parentViewGroup   The ViewGroup the banner will be added to.
     * @param bannerPosition    The position of the banners that should be added.
     * @param points            A list of points the banner should be shown for.
     */
    void addBanner(Activity parent,
                   ViewGroup parentViewGroup,
                   TrmBannerPosition bannerPosition,
                   List<GeoPoint> points);

    /**
     * Starts popup if available.
     *
     * @param parent         The parent activity, in which the popup will be started.
     * @param bannerPosition The position of the banners that could be shown.
     * @param locationType   The location type of the banners that could be shown
     * @param location       The location of the banners that could be shown.
     */
    void showPopup(Activity parent,
                   TrmBannerPosition bannerPosition,
                   TrmLocationType locationType,
                   Location location);

    /**
     * Adds the loyalty banner to the given container.
     *
     * @param context         The context from which this method is invoked.
     * @param bannerContainer The ViewGroup the banner will be added to.
     */
    void addLoyaltyBanner(final Context context,
                          final ViewGroup bannerContainer);

    /**
     * Starts Loyalty activity.
     */
    void callLoyaltyActivity(final Context context);

    /**
     * Calls Campaign activity.
     */
    void callCampaignsActivity(final Context context,
                               Map<String, String> campaignsMap,
                               String campaignsMainUrl);

    /**
     * Should be called when a new Firebase notification message is received.
     *
     * @param appContext App context to be used to receive the notification message.
     */
    void onFirebaseMessageReceived(final Context appContext, Map<String, String> data);

    /**
     * To be called when the app is closed.
     *
     * @param context Application context
     */
    void onAppClosed(Context context);

    /**
     * Passes the new Firebase messaging token to the service; call it each time the token changes
     * so push messages keep arriving.
     */
    void onNewFirebaseToken(Context context, String token);

    /**
     * Set a temporary parameter.
     *
     * @param key   Name of the parameter
     * @param value Content of the parameter
     */
    void setTempParam(String key, String value);

    /**
     * Delete all temporary parameters that have been added by using method setTempParam.
     */
    void clearTempParams();
}
