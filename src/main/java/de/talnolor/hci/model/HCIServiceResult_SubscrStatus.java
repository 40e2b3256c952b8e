/*
 * Holds only a status object and a list of technical message strings for a subscription status
 * call; the getters return the stored references and the setters replace them without checks.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrStatus extends HCIServiceResult
{
   @Element
   private HCISubscrResultStatus result;

   @Element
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
