package de.talnolor.hci.model;

import haf.Serialized;
import haf.DefaultValue;

/**
 * Request body for a subscription search by user.
 */
public class HCIServiceRequest_SubscrSearch extends HCIServiceRequest {
   @Serialized
   @DefaultValue("false")
   private Boolean onlySubIds = Boolean.FALSE;
   @Serialized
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
