/*
 * Carries only the user id for a subscription user details request.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceRequest_SubscrUserDetails extends HCIServiceRequest {
   @Element
   private String userId;

   public String getUserId() {
      return this.userId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }
}
