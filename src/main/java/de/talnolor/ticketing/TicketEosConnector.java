package de.talnolor.ticketing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import de.talnolor.data.TariffProductData;

import ellazo.AccessTokenCallback;
import kotlin.coroutines.Continuation;
import ellazo.CustomerDataCallback;
import ellazo.DeleteCallback;
import ellazo.GetCallback;
import ellazo.SaveCallback;
import ellazo.TaggedItem;
import ellazo.TrackingHandler;

import java.util.List;

/**
 * TicketEosConnector allows connecting a ticket provider to the core app. A provider might implement different
 * features that are requested by the user of the app or triggered by third party apps. The main use case is displaying
 * a suggestion list and interfacing with a user account.
 * Depending on the supported screens, the implementation might provide the necessary resources to render these
 * fragments internal to the app or provide an external way of switching to a fragment by activity.
 */
public abstract class TicketEosConnector {

    /**
     * Screen selectors for showTicketsScreen; the values are passed as ints, so they must stay
     * distinct and stable.
     */
    public static final int TICKETS_ALL = 0;
    public static final int TICKETS_PURCHASED = 1;
    public static final int TICKETS_SUGGESTIONS = 2;
    public static final int TICKETS_FAVORITES = 3;
    public static final int TICKETS_BUY = 4;
    public static final int TICKETS_DASHBOARD = 5;

    /**
     * Holds no members; it exists only as a static access point.
     */
    public static final Companion Companion = new Companion();

    /**
     * Initializes the internal state of the connector.
     * @param context Context object
     * @param clientId The clientId of the tenant.
     * @param clientSecret The clientSecret of the tenant.
     * @param backend The backend reference, where the call should be sent to.
     * @param withUI true if tenants UI should be used.
     */
    public abstract void initialize(Context context, String clientId, String clientSecret,
                                    String backend, boolean withUI);

    /**
     * Request access token for stored tenant credentials.
     *
     * @param context Context object
     * @param requestId the request id
     * @param callback informed whether the access token request has ended with success or not.
     */
    public abstract void requestAccessToken(Context context, String requestId, AccessTokenCallback callback);

    /**
     * Initialize eos tracking with provided tracking id.
     * @param context Context object
     * @param handler Tracking handler
     * @param trackingId Tracking id
     */
    public abstract void initTracking(Context context, TrackingHandler handler, String trackingId);

    /**
     * Returns whether backend selection is required or not.
     *
     * @param context Context object
     * @return true if a backend choice is needed to retrieve access tokens, otherwise false
     */
    public abstract boolean isBackendSelectionRequired(Context context);

    /**
     * Get the id of the selected backend or an empty string.
     *
     * @param context Context object
     * @return The selected backend or an empty string.
     */
    public abstract String getSelectedBackend(Context context);

    /**
     * Returns whether the feature to show and select a backend to user is enabled or not.
     * @return true if enabled, else false
     */
    public abstract boolean hasFeatureBackendSelectableByUser();

    /**
     * Shows a dialog asking the user to which tariff authority he wants to connect to.
     * @param context The context used to initialize dialog.
     * @param showCoordinategrid If the tariff grid shall be shown in the app.
     * @param onTicketEosBackendDialog A {@code DialogInterface.OnDismissListener} that is called when the dialog
     * is dismissed.
     * @return value if dialog shown or not
     */
    public abstract boolean showBackendSelectionDialog(Context context, boolean showCoordinategrid,
                                                       DialogInterface.OnDismissListener onTicketEosBackendDialog);


    /**
     * Retrieves the customer data of the currently logged in user.
     * @param context Context object
     * @param callback provides access to the current user's customer data
     */
    public abstract void getCustomerData(Context context, CustomerDataCallback callback);

    /**
     * Retrieves the currently logged in user.
     * @param context context used to initialize the request.
     * @return The current user or null if no user is logged in.
     */
    public abstract String getCurrentUser(Context context);

    /**
     * Returns whether a user is currently logged in; getCurrentUser returns null in the same case.
     */
    public abstract boolean isUserLoggedIn(Context context);

    /**
     * @return the current back pressed activity result mapped to the ticket eos internal result codes.
     */
    public abstract int getBackPressResultCode();

    /**
     * @return the request code for starting activities.
     */
    public abstract int getRequestCode();

    /**
     * Checks whether the given ticket is available.
     * @param context Context object
     * @param data the product to check
     * @param continuation receives the result
     * @return {@code COROUTINE_SUSPENDED} or the result
     */
    public abstract Object isTicketAvailable(Context context, TariffProductData data, Continuation<? super Boolean> continuation);

    /**
     * Suspending call: returns COROUTINE_SUSPENDED or the list of valid ticket ids directly, as
     * with isTicketAvailable.
     */
    public abstract Object getValidTicketsList(Context context, Continuation<? super List<String>> continuation);

    /**
     * add this provider as an receiver for external product provider.
     * @param provider the provider to add
     */
    public abstract void addExternalProductReceiver(TaggedItem provider);

    /**
     * remove this provider as an receiver for external product provider.
     * @param provider the provider to remove
     */
    public abstract void removeExternalProductReceiver(TaggedItem provider);

    /**
     * Stores content under entry and groupId in the customer storage; the outcome arrives only
     * through the callback.
     */
    public abstract void saveIntoCustomerStorage(Context context, String entry, String groupId,
                                                 String content, SaveCallback callback);

    /**
     * Removes the entry of the given group; success or failure is reported through the callback.
     */
    public abstract void deleteFromCustomerStorage(Context context, String entry,
            String groupId, DeleteCallback callback);

    /**
     * Reads the entry of the given group; the value or error is delivered through the callback,
     * not returned.
     */
    public abstract void getFromCustomerStorage(Context context, String entry, String groupId,
            GetCallback callback);

    /**
     * Shows a TicketSuggestionList
     * @param activity an Activity.
     * @param finishActivity decides whether the given Activity shall be finished or not.
     */
    public abstract void showTicketListScreen(Activity activity, boolean finishActivity);

    /**
     * Shows a purchased Ticket
     * @param activity an Activity.
     * @param ticketId the identification for the purchased Ticket.
     */
    public abstract void showPurchasedTicket(Context activity, String ticketId);

    /**
     * Shows a settings screen.
     * @param activity an Activity.
     * @param finishActivity decides whether the given Activity shall be finished or not.
     */
    public abstract void showSettingsScreen(Activity activity, boolean finishActivity);

    /**
     * Shows the login screen.
     * @param activity an Activity.
     * @param finishActivity decides whether the given Activity shall be finished or not.
     */
    public abstract void showLoginScreen(Activity activity, boolean finishActivity);

    /**
     * Shows a product detail screen.
     * @param activity an Activity.
     * @param product a TariffProductData object, which defines the product to be shown.
     * @param finishActivity decides whether the given Activity shall be finished or not.
     */
    public abstract void showProduct(Activity activity, TariffProductData product, boolean finishActivity);

    /**
     * Shows an administration screen for personal data.
     * @param activity an Activity.
     * @param finishActivity decides whether the given Activity shall be finished or not.
     */
    public abstract void showPersonalDataScreen(Activity activity, boolean finishActivity);

    /**
     * Shows the product list filtered by line and category id; finishActivity works as on the
     * other show methods.
     */
    public abstract void showProductListScreenByCategoryId(Activity activity, boolean finishActivity, String line,
            String categoryId);

    /**
     * Shows a screen with tickets.
     * @param activity an Activity.
     * @param which the type of screen to show, defined by constants in this class
     */
    public abstract void showTicketsScreen(Activity activity, int which);

    /**
     * Shows the XIXO dashboard screen.
     * @param activity an Activity.
     */
    public abstract void showXiXoDashboard(Context activity);

    /**
     * Adds an EosLoginEventListener for receiving events concerning the login status.
     * @param eosLoginEventListener the EosLoginEventListener.
     */
    public abstract void addLoginEventListener(EosLoginEventListener eosLoginEventListener);

    /**
     * Removes an EosLoginEventListener.
     * @param eosLoginEventListener the EosLoginEventListener.
     */
    public abstract void removeLoginEventListener(EosLoginEventListener eosLoginEventListener);

    public final static class Companion {
    }

    /**
     * Adds an EosPurchaseEventListener for receiving events concerning the purchase process.
     * @param eosPurchaseEventListener the {@code EosPurchaseEventListener}.
     */
    public abstract void addPurchaseEventListener(EosPurchaseEventListener eosPurchaseEventListener);

}
