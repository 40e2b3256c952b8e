package de.talnolor.hci.model;

import haf.Serialized;

/**
 * Request body for storing a single user, null until set.
 */
public class HCIServiceRequest_UserStore extends HCIServiceRequest {
   @Serialized
   private HCIUser user;

   public HCIUser getUser() {
      return this.user;
   }

   public void setUser(HCIUser user) {
      this.user = user;
   }
}
