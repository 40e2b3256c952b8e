package de.talnolor.android;

import android.content.Intent;

import de.talnolor.app.menu.navigationactions.TariffSearch;
import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.AppUtils;

import ellazo.TariffFilterString;
import ellazo.TariffSearchFragment;

/**
 * Activity to start the TariffSearch.<br></br> If started by an Intent with
 * action {@link #ACTION_TARIFFSEARCH}, the navigation menu and drawer are disabled
 * and the Activity leads straight to the TariffSearch.
 */
public class TariffSearchActivity extends TalnolorApp {

  /**
   * The Action String of this Activity.<br></br> When this is used as the action String of
   * an Intent, the TariffSearch is started directly.
   */
  public static final String ACTION_TARIFFSEARCH =
          "de.talnolor.android.ACTION_TARIFFSEARCH";

  /**
   * Used in the Intent to specify the Tariff-Search Filter.
   */
  public static final String EXTRA_TARIFF_FILTER =
          "de.talnolor.android.EXTRA_TARIFF_FILTER";

  /**
   * Returns true only for ACTION_TARIFFSEARCH; then the tariff search becomes the initial action
   * and the filter runs on the UI thread before returning.
   */
  @Override
  public final boolean handleIntent() {
    final Intent intent = getIntent();
    if ((intent != null) && (intent.getAction() != null) && ACTION_TARIFFSEARCH.equals(
            intent.getAction())) {

      String filterStr =
              intent.getStringExtra(TariffSearchActivity.EXTRA_TARIFF_FILTER);
      // The filter extra may be absent, so filterStr can be null here.
      final TariffFilterString filter = new TariffFilterString(filterStr);
      navigation.initialAction = TariffSearch.INSTANCE;
      // the tariff search opens with the intent's filter; the initial action then finds its stack set
      AppUtils.runOnUiThreadAndWait(() -> {
        TariffSearchFragment screen = new TariffSearchFragment();
        screen.setFilter(filter);
        talnolorViewNavigation.navigateTo(screen, TariffSearch.INSTANCE, 12);
      });

      return true;
    }

    return false;
  }

  /**
   * The menu and drawer are both hidden only while started for tariff search; a null intent keeps
   * them enabled.
   */
  @Override
  public final boolean isNavigationMenuEnabled() {
    Intent intent = getIntent();
    return (intent == null) || !ACTION_TARIFFSEARCH.equals(intent.getAction());
  }

  @Override
  public final boolean isNavigationDrawerEnabled() {
    Intent intent = getIntent();
    return (intent == null) || !ACTION_TARIFFSEARCH.equals(intent.getAction());
  }
}
