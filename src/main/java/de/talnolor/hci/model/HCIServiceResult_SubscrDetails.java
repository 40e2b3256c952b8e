/*
 * Carries a subscription details object, a status object and technical message strings for a
 * subscription details lookup; the accessors only read and replace fields.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrDetails extends HCIServiceResult
{
   @Element
   private HCISubscrDetails details;

   @Element
   private HCISubscrResultStatus result;

   /**
    * Starts as an empty list, so callers can add to getTechMsgL() directly; the getter returns
    * this same list object, not a copy.
    */
   @Element
   private List<String> techMsgL = new ArrayList<String>();

   public HCISubscrDetails getDetails()
   {
      return details;
   }

   public HCISubscrResultStatus getResult()
   {
      return result;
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

   public void setTechMsgL(List<String> techMsgL)
   {
      this.techMsgL = techMsgL;
   }

}
