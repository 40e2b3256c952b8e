/*
 * Carries a user-level details object, typed HCISubscrUserDetails rather than HCISubscrDetails,
 * together with a status object and technical message strings.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrUserDetails extends HCIServiceResult
{
   /**
    * Null until setDetails runs, because no default object is created, so callers must test it
    * before use.
    */
   @Element
   private HCISubscrUserDetails details;

   @Element
   private HCISubscrResultStatus result;

   @Element
   private List<String> techMsgL = new ArrayList<String>();

   public HCISubscrUserDetails getDetails()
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

   public void setDetails(HCISubscrUserDetails details)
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
