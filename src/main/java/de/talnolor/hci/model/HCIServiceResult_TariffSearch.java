/*
 * Wraps a single HCITariffResult and a list of technical message strings; trfRes stays null until
 * setTrfRes runs, while techMsgL starts as an empty list.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_TariffSearch extends HCIServiceResult
{
   @Element
   private HCITariffResult trfRes;

   @Element
   private List<String> techMsgL = new ArrayList<String>();

   public List<String> getTechMsgL()
   {
      return techMsgL;
   }

   public HCITariffResult getTrfRes()
   {
      return trfRes;
   }

   public void setTechMsgL(List<String> techMsgL)
   {
      this.techMsgL = techMsgL;
   }

   public void setTrfRes(HCITariffResult trfRes)
   {
      this.trfRes = trfRes;
   }

}
