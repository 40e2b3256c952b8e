/*
 * Carries a subscription id and a user id for a subscription validate request, each stored and
 * returned as is, and null until set.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceRequest_SubscrValidate extends HCIServiceRequest {
   @Element
   private Integer subscrId;
   @Element
   private String userId;

   public Integer getSubscrId() {
      return this.subscrId;
   }

   public String getUserId() {
      return this.userId;
   }

   public void setSubscrId(Integer subscrId) {
      this.subscrId = subscrId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }
}
