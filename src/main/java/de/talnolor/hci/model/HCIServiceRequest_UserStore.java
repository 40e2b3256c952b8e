/*
 * Carries a single user object for a user store request; it is null until set.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceRequest_UserStore extends HCIServiceRequest {
   @Element
   private HCIUser user;

   public HCIUser getUser() {
      return this.user;
   }

   public void setUser(HCIUser user) {
      this.user = user;
   }
}
