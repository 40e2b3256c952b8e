/*
 * Carries the fields returned for a subscription update call: details, a status object, technical
 * message strings, the subscription id and a user id, each through a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrUpdate extends HCIServiceResult
{
   @Element
   private HCISubscrDetails details;

   @Element
   private HCISubscrResultStatus result;

   @Element
   private List<String> techMsgL = new ArrayList<String>();

   @Element
   @DefaultValue("0")
   private Integer subscrId = 0;

   @Element
   private String userId;

   public HCISubscrDetails getDetails()
   {
      return details;
   }

   public HCISubscrResultStatus getResult()
   {
      return result;
   }

   public Integer getSubscrId()
   {
      return subscrId;
   }

   public List<String> getTechMsgL()
   {
      return techMsgL;
   }

   public String getUserId()
   {
      return userId;
   }

   public void setDetails(HCISubscrDetails details)
   {
      this.details = details;
   }

   public void setResult(HCISubscrResultStatus result)
   {
      this.result = result;
   }

   public void setSubscrId(Integer subscrId)
   {
      this.subscrId = subscrId;
   }

   public void setTechMsgL(List<String> techMsgL)
   {
      this.techMsgL = techMsgL;
   }

   public void setUserId(String userId)
   {
      this.userId = userId;
   }

}
