/*
 * Carries only the user id of a subscription user delete request.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceRequest_SubscrUserDelete extends HCIServiceRequest {
   @Element
   private String userId;

   public String getUserId() {
      return this.userId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }
}
