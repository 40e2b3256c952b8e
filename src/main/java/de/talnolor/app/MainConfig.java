package de.talnolor.app;

import android.util.Log;

import de.talnolor.proguard.Keep;
import de.talnolor.proguard.KeepFields;

import ellazo.FeatureFlags;
import ellazo.TalnolorRequest;
import ellazo.RequestParams;
import ellazo.RequestParams2;
import ellazo.SettingsProvider;

/**
 * App configuration accessors; the constructor publishes itself as the static instance other
 * classes read.
 */
public class MainConfig extends FeatureFlags {

  public static MainConfig instance;

  public MainConfig(SettingsProvider settingsProvider) {
    super(settingsProvider);
    // The last constructed config wins; AppSettingsHolder reads this, so it must exist first.
    instance = this;
  }

  public static MainConfig getInstance() {
    return instance;
  }

  /**
   * @return True if the journey detail reminder option is enabled
   */
  public final boolean isDetailsRemindersEnabled() {
    return getBoolean("DETAILS_REMINDERS_ENABLED", false);
  }

  /**
   * @return True if groups without push notifications should be shown
   */
  public final boolean isPushShowEmptyGroups() {
    return getBoolean("PUSH_SHOW_EMPTY_GROUPS", true);
  }

  /**
   *
   * @return true if the "TakeMeThere" feature should be enabled.
   */
  public final boolean isTakeMeThereEnabled() {
    return getBoolean("TAKEMETHERE_ENABLED", false);
  }

  public final boolean isNetworkMapRefreshEnabled() {
    return getBoolean("NETWORKMAP_REFRESH_ENABLED", false);
  }

  public final boolean isNetworkMapSwipeRefreshEnabled() {
    return getBoolean("NETWORKMAP_SWIPE_REFRESH_ENABLED", false);
  }

  /**
   * An unknown stored value falls back to defaultMode, but a missing key yields OFF, not
   * defaultMode.
   */
  public final TariffListMode getTariffListMode(String key, TariffListMode defaultMode) {
    try {
      return TariffListMode.valueOf(getString(key, "OFF"));
    } catch (IllegalArgumentException e) {
      Log.e("Config", "Illegal value for ".concat(key), e);
      return defaultMode;
    }
  }

  @Keep
  public enum TariffListMode {
    OFF,
    UNGROUPED,
    GROUPED,
    EXPANDABLE,
    AUTO_EXPAND_FIRST
  }

  /**
   *
   * @return true if the trip search call should be prevented.
   */
  public final boolean isPreventTripSearchCall() {
    return getBoolean("PREVENT_TRIPSEARCH_CALL", false);
  }

  /**
   * Can be used to enable the Pull-to-Refresh feature in the journey results.
   */
  public final boolean isPullToRefreshEnabled() {
    // PULL_TO_REFRESH_ONLY and HYBRID_REFRESH enable pull-to-refresh; an empty or unknown value
    // disables it.
    String uiAutoRefreshMode = getString("REFRESH_MODE", "");
    switch (uiAutoRefreshMode) {
      case "PULL_TO_REFRESH_ONLY":
      case "HYBRID_REFRESH":
        return true;
      default:
        return false;
    }
  }

  /**
   *
   * @return whether any search method is configured that does not rely solely on the online search.
   */
  public final boolean isSearchNotOnline(){
    // True for both OFFLINE and HYBRID.
    return getSearchMethod() != SearchMethod.ONLINE;
  }

  /**
   * Returns the search method configured in the app, that determines what method will be used to search for departures and journeys.
   */
  public final SearchMethod getSearchMethod(){
    // Any unknown value counts as ONLINE.
    switch(getString("SEARCH_METHOD", "ONLINE")){
      case "OFFLINE":
        return SearchMethod.OFFLINE;
      case "HYBRID":
        return SearchMethod.HYBRID;
      default:
        return SearchMethod.ONLINE;
    }
  }

  public enum SearchMethod{
    ONLINE,
    OFFLINE,
    HYBRID
  }

  /**
   * Constants for the Tariffrefreshmode
   */
  @KeepFields
  public enum TariffRefreshMode {
    OFF,
    CON_DETAILS,
    TARIFF_SCREEN
  }

  /**
   * Constants for the Tariff Layout Settings
   */
  @Keep
  public enum TariffLayoutMode {
    DEFAULT,
    SIMPLE
  }

  /**
   *
   * @return The maximum amount of anti vias
   */
  @Override
  public final int getMaxAntiVias() {
    return getInt("MAX_ANTI_VIAS", 0);
  }

  /**
   *
   * @return The maximum amount of vias
   */
  @Override
  public final int getMaxVias() {
    return getInt("MAX_VIAS", 2);
  }

  /** Which height profiles the details hide: 1 the bike profiles, 2 the walk profiles, 0 none. */
  public final int getHeightProfileMode() {
    return getInt("HEIGHT_PROFILE_MODE", 0);
  }

  /**
   * Can be used to enable / disable refresh buttons, also in combination
   * with pull2refresh
   */
  public final boolean isButtonRefreshEnabled() {
    // HYBRID_REFRESH turns on both buttons and pull-to-refresh.
    String uiAutoRefreshMode = getString("REFRESH_MODE", "");
    switch (uiAutoRefreshMode) {
      case "HYBRID_REFRESH":
      case "BUTTON_REFRESH_ONLY":
        return true;
      default:
        return false;
    }
  }

  public final int getConnectionGroupMode() {
    // 2 only for the exact value "TABBED_GROUPS", otherwise 1.
    return "TABBED_GROUPS".equals(getString("CONNECTION_GROUP_MODE", "")) ? 2 : 1;
  }

  /**
   * Constant for the Initialisation of the Current Location
   */
  @KeepFields
  public enum RequestInitCurrentPosMode {
    OFF,
    APP_START,
    ON_DEMAND
  }

  public enum LocationStartMode {
    MANUAL_ONLY,
    ANY_INPUT,
    AUTOMATIC_START
  }

  public enum DelayedTimeFormat {
    SCHEDULED_DELAY,
    SCHEDULED_REAL,
    REAL_ICON
  }

  /**
   * @return The time format setting to use for delayed times.
   */
  public final DelayedTimeFormat getDelayedTimeFormat() {
    switch (getString("DELAYED_TIME_FORMAT", "SCHEDULED_DELAY")) {
      case "SCHEDULED_REAL":
        return DelayedTimeFormat.SCHEDULED_REAL;
      case "REAL_ICON":
        return DelayedTimeFormat.REAL_ICON;
      case "SCHEDULED_DELAY":
      default:
        return DelayedTimeFormat.SCHEDULED_DELAY;
    }
  }

  /**
   * Constants for the Ordering of an Overview
   */
  @Keep
  public enum OverviewSortLayoutMode {
    MENU,
    BUTTONS
  }

  /**
   * @return The navigation mode: 1 for "OFF", 2 for "BACKGROUND". Other values are not supported.
   */
  public final int getNavigationMode() {
    // Any other value throws, so a bad config fails fast instead of defaulting.
    switch (getString("NAVIGATION_MODE", "OFF")) {
      case "OFF" -> {
        return 1;
      }
      case "BACKGROUND" -> {
        return 2;
      }
      default -> throw new RuntimeException(
          "Illegal config value for NAVIGATION_ENABLED: " + getString("NAVIGATION_MODE", null));
    }
  }

  /**
   * Position of the TakeMeThere bar: 2 above, 1 under, 3 invisible
   */
  public final int getTakeMeThereBarPosition() {
    switch (getString("TAKEMETHERE_BAR_POSITION", "INVISIBLE")) {
      case "ABOVE":
        return 2;
      case "UNDER":
        return 1;
      default:
        return 3;
    }
  }

  public final TariffLayoutMode getTariffLayoutMode() {
    try {
      return TariffLayoutMode.valueOf(getString("TARIFF_LAYOUT_MODE", "DEFAULT"));
    } catch (Exception e) {
      Log.e("Config", "Illegal value for TARIFF_LAYOUT_MODE", e);
      return TariffLayoutMode.DEFAULT;
    }
  }

  /**
   * A missing or unknown value is logged and treated as OFF.
   */
  public final TariffRefreshMode getTariffRefreshMode() {
    try {
      return TariffRefreshMode.valueOf(get("TARIFF_REFRESH_MODE"));
    } catch (Exception e) {
      Log.e("Config", "Illegal value for TARIFF_REFRESH_MODE", e);
      return TariffRefreshMode.OFF;
    }
  }

  /**
   * The ticket web shops of the tariff providers, by provider: TICKETING_WEB_SHOP_URLS holds
   * "provider=url" entries separated by ';' (none when it is not set). A provider's shop is opened
   * in place of TICKETING_WEB_SHOP_URL.
   */
  public final java.util.Map<String, String> getWebShopUrls() {
    java.util.Map<String, String> urls = new java.util.HashMap<>();
    for (String entry : getString("TICKETING_WEB_SHOP_URLS", "").split(";")) {
      int separator = entry.indexOf('=');
      if (separator > 0) {
        urls.put(entry.substring(0, separator).trim(), entry.substring(separator + 1).trim());
      }
    }
    return urls;
  }

  /**
   * Whether the action bar is hidden on the map screen of the given fragment type.
   */
  public final boolean isMapScreenHideActionBar(String fragmentType) {
    return getBoolean("MAP_SCREEN_HIDE_ACTIONBAR", false)
        && ("planner".equals(fragmentType) || "mobilitymap".equals(fragmentType));
  }

  public final boolean isHideStopsWithNoTimes() {
    return getBoolean("HIDE_STOPS_WITH_NO_TIMES", false);
  }

  public final boolean isEventSearchHidden() {
    return getBoolean("EVENT_SEARCH_HIDDEN", false);
  }

  /**
   * Needs push flag 4; mode 1 matches only leg 1 and mode 2 only leg 2, e.g. mode 2 with leg 1
   * gives false.
   */
  public final boolean isJourneyPushEnabled(int leg) {
    boolean leg0 = leg == 1;
    boolean leg1 = leg == 2;
    int journeyPushMode = getInt("JOURNEY_PUSH_MODE", 0);
    return isPushFlagSet(4) &&
        ((journeyPushMode == 1 && leg0) || (journeyPushMode == 2 && leg1));
  }

  /**
   *
   * @return True if multipleStationTable should be used
   */
  public final boolean isMultiStationTableEnabled() {
    return getBoolean("MULTI_STATIONTABLE_ENABLED", false);
  }

  /**
   * @return true when times show in 24-hour form: the platform's own setting (true without a context)
   */
  public boolean getPlatformDefault() {
    return context == null || android.text.format.DateFormat.is24HourFormat(context);
  }

  /**
   * Displays the product filter description on a results list
   */
  public final boolean isProductsDescriptionAlwaysShown(TalnolorRequest req) {
    // Other request types never show the description.
    boolean isConnectionRequest = req instanceof RequestParams2;
    boolean isStationTableRequest = req instanceof RequestParams;
    boolean hasConnectionConfig = getBoolean("ALWAYS_SHOW_CONNECTION_PRODUCTS_DESCRIPTION", false);
    boolean hasStationTableConfig = getBoolean("ALWAYS_SHOW_STATIONTABLE_PRODUCTS_DESCRIPTION", false);
    if (isConnectionRequest) {
      return hasConnectionConfig;
    } else if (isStationTableRequest) {
      return hasStationTableConfig;
    } else {
      return false;
    }
  }

  public final boolean isPushEnabled() {
    // ENABLE_PUSH is a bit mask; any nonzero value enables push.
    boolean enablePush = getInt("ENABLE_PUSH", 0) != 0;
    boolean enableLinePush = getBoolean("ENABLE_LINE_PUSH", false);
    return enablePush || enableLinePush;
  }

  /**
   * For example, ENABLE_PUSH 5 sets flags 1 and 4, so isPushFlagSet(4) is true and
   * isPushFlagSet(2) is false.
   */
  public final boolean isPushFlagSet(int flag) {
    return (getInt("ENABLE_PUSH", 0) & flag) != 0;
  }
}
