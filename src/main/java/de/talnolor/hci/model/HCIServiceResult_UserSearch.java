/*
 * Holds the list of HCIUser entries for a user search result and technical message strings; both
 * lists start empty, and the setters replace them with the caller's list.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_UserSearch extends HCIServiceResult
{
   @Element
   private List<String> techMsgL = new ArrayList<String>();

   @Element
   private List<HCIUser> userL = new ArrayList<HCIUser>();

   public List<String> getTechMsgL()
   {
      return techMsgL;
   }

   public List<HCIUser> getUserL()
   {
      return userL;
   }

   public void setTechMsgL(List<String> techMsgL)
   {
      this.techMsgL = techMsgL;
   }

   public void setUserL(List<HCIUser> userL)
   {
      this.userL = userL;
   }

}
