/*
 * Carries the fields returned for a subscription delete call: a status object, the subscription
 * id, technical message strings and a user id string, each exposed by an unchecked getter and
 * setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrDelete extends HCIServiceResult
{
   @Element
   private HCISubscrResultStatus result;

   /**
    * Unlike in the create and update results, no default is set here, so getSubscrId returns null
    * until setSubscrId runs.
    */
   @Element
   private Integer subscrId;

   @Element
   private List<String> techMsgL = new ArrayList<String>();

   @Element
   private String userId;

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
