/*
 * Carries a list of users for a user search, which starts empty and is replaced or returned by
 * reference.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_UserSearch extends HCIServiceRequest {
   @Element
   private List<HCIUser> userL = new ArrayList<HCIUser>();

   /**
    * Returns the live list, so users added through it become part of this request.
    */
   public List<HCIUser> getUserL() {
      return this.userL;
   }

   public void setUserL(List<HCIUser> userL) {
      this.userL = userL;
   }
}
