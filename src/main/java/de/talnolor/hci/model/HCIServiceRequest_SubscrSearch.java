/*
 * Carries a user id and a flag for a subscription search, both read and written through plain
 * accessors; onlySubIds starts as Boolean.FALSE to match its DefaultValue annotation.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIServiceRequest_SubscrSearch extends HCIServiceRequest {
   @Element
   @DefaultValue("false")
   private Boolean onlySubIds = Boolean.FALSE;
   @Element
   private String userId;

   public Boolean getOnlySubIds() {
      return this.onlySubIds;
   }

   public String getUserId() {
      return this.userId;
   }

   public void setOnlySubIds(Boolean onlySubIds) {
      this.onlySubIds = onlySubIds;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }
}
