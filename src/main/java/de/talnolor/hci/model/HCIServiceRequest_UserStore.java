package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request body for storing a single user, null until set.
 */
public class HCIServiceRequest_UserStore extends HCIServiceRequest {
   @bl0
   private HCIUser user;

   public HCIUser getUser() {
      return this.user;
   }

   public void setUser(HCIUser user) {
      this.user = user;
   }
}
