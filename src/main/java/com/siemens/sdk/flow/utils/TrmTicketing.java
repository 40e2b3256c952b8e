/*
 * Static entry points that forward ticketing calls to the ticketing object held by the Utils
 * singleton. Most methods first call init with the given Activity or Context, so the singleton has
 * a context before the call is forwarded. The purchasability check is handed to an asynchronous
 * helper, and this method returns nothing to the caller.
 */
package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.content.Context;

import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;

public class TrmTicketing {

  public static void isPurchaseableProduct(final Activity app, String ticketId) {
    CoroutineUtilsKt.isPurchaseableProductAsync(app, ticketId);
  }

  /**
   * showTicket
   * Shows the ticket with the given product (ticket) ID.
   */
  public static void showTicket(Activity app, String ticketId) {
    Utils.getInstance().init(app).getTicketing().showTicket(app, ticketId);
  }

  /**
   * showProduct
   * Shows the product with the given product (ticket) ID.
   */
  public static void showProduct(Activity app, String ticketId) {
    Utils.getInstance().init(app).getTicketing().showProduct(app, ticketId);
  }

  /**
   * showScreen
   * Shows the TRM ticketing screen with the given number.
   */
  public static void showScreen(Activity app, int screen) {
    Utils.getInstance().init(app).getTicketing().showScreen(app, screen);
  }

  public static void addLoginEventListener(TrmTicketingBridge.LoginEventListener loginEventListener) {
    // No init here, so this depends on Utils having been initialised by an earlier call such as
    // showTicket or isUserLoggedIn.
    Utils.getInstance().getTicketing().addLoginEventListener(loginEventListener);
  }

  public static void addPurchaseEventListener(TrmTicketingBridge.PurchaseEventListener purchaseEventListener) {
    Utils.getInstance().getTicketing().addPurchaseEventListener(purchaseEventListener);
  }

  public static boolean isUserLoggedIn(Context app) {
    return Utils.getInstance().init(app).getTicketing().isUserLoggedIn();
  }

  public static String getCurrentUser(Context app) {
    return Utils.getInstance().init(app).getTicketing().getCurrentUser();
  }
}
