/*
 * Lazily created singleton around two preference stores: one holds the user's offline/online
 * toggle, the other general app settings. Booleans are stored as the strings "1" and "0", and a
 * missing value means unset, which falls back to MainConfig defaults. MainConfig.instance must be
 * assigned before the first getInstance() call, because the constructor reads it.
 */
package de.talnolor.app;

import ellazo.PreferenceStore;
import ellazo.SharedPreferencesStore;
import ellazo.Strings;

public final class AppSettingsHolder {
  public static AppSettingsHolder instance;

  public final SharedPreferencesStore rmsOnOffStorage = PreferenceStore.getStore("rmsonoffmode");
  public final SharedPreferencesStore appSettingsStorage = PreferenceStore.getStore("AppSettings");

  public final boolean persistSelectedGroup;
  public String selectedGroup;

  public AppSettingsHolder() {
    // Read once at construction, so later config changes are not seen by this instance.
    persistSelectedGroup = MainConfig.instance.getBoolean("CONNECTION_GROUPS_PERSIST_SELECTED_GROUP", false);
  }

  public static AppSettingsHolder getInstance() {
    if (instance == null) {
      instance = new AppSettingsHolder();
    }
    return instance;
  }

  /**
   * Check if offline usage was activated by the user
   *
   * @return boolean which is true if the users preferred usage is offline - otherwise false
   */
  public boolean isOfflineActive() {
    // A fixed OFFLINE or ONLINE search method overrides the user; only HYBRID consults the stored
    // toggle.
    if (MainConfig.instance.getSearchMethod() == MainConfig.SearchMethod.OFFLINE) {
      return true;
    }
    if (MainConfig.instance.getSearchMethod() == MainConfig.SearchMethod.ONLINE) {
      return false;
    }

    String userPreference = rmsOnOffStorage.get("rmsonoffmode");
    // In HYBRID mode the stored value must be exactly "1" to mean offline; missing or any other
    // value means online.
    return userPreference != null && userPreference.equals("1") && MainConfig.instance.isSearchNotOnline();
  }

  public Boolean getSubGroupVisible(String subGroup) {
    String visible = appSettingsStorage.get("subGroupVisible_" + subGroup);

    // Three states: null if never set, so callers can apply their own default; otherwise true only
    // for "1".
    return visible == null ? null : visible.equals("1");
  }

  public void setSubGroupVisible(String subGroup, boolean visible) {
    appSettingsStorage.put(Strings.concat("subGroupVisible_", subGroup), visible ? "1" : "0");
  }

  public boolean isTrackingEnabled() {
    final String trackingStatus = appSettingsStorage.get("tracking");
    if (trackingStatus == null) {
      return MainConfig.instance.getBoolean("TRACKING_ENABLED_DEFAULT", true);
    }

    // A stored value other than "1" disables tracking; only a missing value uses the configured
    // default.
    return "1".equals(trackingStatus);
  }
}
