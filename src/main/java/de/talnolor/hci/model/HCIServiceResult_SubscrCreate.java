/*
 * Carries the fields returned for a subscription create call: a details object, a status object,
 * technical message strings and a numeric id. Each field is marked @Element and is reached only
 * through a plain getter and setter pair.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrCreate extends HCIServiceResult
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

}
