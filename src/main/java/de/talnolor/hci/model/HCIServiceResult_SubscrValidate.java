/*
 * Carries a list of HCISubscrBadServiceDay entries, a status object and technical message strings
 * for a subscription validation call.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrValidate extends HCIServiceResult
{
   /**
    * Starts empty, so a list that is never set reads as zero bad service days rather than null;
    * setBadServiceDays can still store null.
    */
   @Element
   private List<HCISubscrBadServiceDay> badServiceDays = new ArrayList<HCISubscrBadServiceDay>();

   @Element
   private HCISubscrResultStatus result;

   @Element
   private List<String> techMsgL = new ArrayList<String>();

   public List<HCISubscrBadServiceDay> getBadServiceDays()
   {
      return badServiceDays;
   }

   public HCISubscrResultStatus getResult()
   {
      return result;
   }

   public List<String> getTechMsgL()
   {
      return techMsgL;
   }

   public void setBadServiceDays(List<HCISubscrBadServiceDay> badServiceDays)
   {
      this.badServiceDays = badServiceDays;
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
