/*
 * Holds a user id string for a user login result plus technical message strings; setUId takes a
 * parameter named uid and stores it unchanged into the field uId.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_UserLogin extends HCIServiceResult
{
   @Element
   private List<String> techMsgL = new ArrayList<String>();

   @Element
   private String uId;

   public List<String> getTechMsgL()
   {
      return techMsgL;
   }

   public String getUId()
   {
      return uId;
   }

   public void setTechMsgL(List<String> techMsgL)
   {
      this.techMsgL = techMsgL;
   }

   public void setUId(String uid)
   {
      this.uId = uid;
   }

}
