package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * This result holds only a status and technical messages.
 */
public class HCIServiceResult_SubscrStatus extends HCIServiceResult
{
   @bl0
   private HCISubscrResultStatus result;

   /**
    * Starts empty, so callers can iterate it without a null check.
    */
   @bl0
   private List<String> techMsgL = new ArrayList<String>();

   public HCISubscrResultStatus getResult()
   {
      return result;
   }

   public List<String> getTechMsgL()
   {
      return techMsgL;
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
