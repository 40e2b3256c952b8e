/*
 * Contract for an embedded ticketing component. Callers can query the login state and current
 * user, check whether a product can be bought, open one of the numbered screens or a specific
 * product or ticket, and register listeners for login and purchase events. The screen numbers are
 * declared both on the interface and again on the nested Companion holder.
 */
package com.siemens.sdk.flow.trm.intf;

import android.app.Activity;

import kotlin.coroutines.Continuation;

public interface TrmTicketingBridge {
   /**
    * Screen codes accepted by showScreen run from 0 (login) to 5 (ticket list); the Companion
    * repeats the same values.
    */
   int SCREEN_DASHBOARD = 1;
   int SCREEN_INFO = 2;
   int SCREEN_LOGIN = 0;
   int SCREEN_PERSONAL_DATA = 3;
   int SCREEN_PRODUCT_LIST = 4;
   int SCREEN_TICKET_LIST = 5;
   Companion COMPANION = Companion.$$INSTANCE;

   boolean isUserLoggedIn();

   String getCurrentUser();

   /**
    * Uses the Kotlin suspend-function calling form: the Boolean result is either returned directly
    * or delivered later through the continuation.
    */
   Object isPurchaseableProduct(String productId, Continuation<? super Boolean> continuation);

   void addLoginEventListener(TrmTicketingBridge.LoginEventListener listener);

   /**
    * The screen argument is expected to be one of the SCREEN_* codes.
    */
   void showScreen(Activity activity, int screen);

   void showProduct(Activity activity, String productId);

   void showTicket(Activity activity, String ticketId);

   void addPurchaseEventListener(TrmTicketingBridge.PurchaseEventListener listener);

   interface PurchaseEventListener {
      void onPurchaseFinished();

      void onPurchaseInterrupted();
   }

   interface LoginEventListener {
      void onUserLoggedIn();

      void onUserLoggedOut();
   }

   final class Companion {
      public static final int SCREEN_DASHBOARD = 1;
      public static final int SCREEN_INFO = 2;
      public static final int SCREEN_LOGIN = 0;
      public static final int SCREEN_PERSONAL_DATA = 3;
      public static final int SCREEN_PRODUCT_LIST = 4;
      public static final int SCREEN_TICKET_LIST = 5;
      static final Companion $$INSTANCE = new Companion();

      private Companion() {}
   }
}
