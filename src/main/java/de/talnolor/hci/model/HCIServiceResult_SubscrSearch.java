/*
 * Collects the results of a subscription search as six typed lists of subscription entries, plus a
 * status object, technical message strings and a user id. Every list field starts empty, so a
 * result that never receives a setter call still returns non-null, zero-length lists. Each setter
 * swaps in the caller's list object as is, null included. Getters hand back the live lists, so
 * changes made through them show up in later reads.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrSearch extends HCIServiceResult
{
   /**
    * Each of the six entry lists holds a different element type, so callers read each kind through
    * its own getter; nothing here merges or sorts them.
    */
   @Element
   private List<HCISubscrResultCon> conSubscrL = new ArrayList<HCISubscrResultCon>();

   @Element
   private List<HCISubscrResultId> idSubscrL = new ArrayList<HCISubscrResultId>();

   @Element
   private List<HCISubscrResultIntvl> intvlSubscrL = new ArrayList<HCISubscrResultIntvl>();

   @Element
   private List<HCISubscrResultJourney> jnySubscrL = new ArrayList<HCISubscrResultJourney>();

   @Element
   private HCISubscrResultStatus result;

   @Element
   private List<HCISubscrResultRSS> rssSubscrL = new ArrayList<HCISubscrResultRSS>();

   @Element
   private List<HCISubscrResultStatistics> statSubscrL = new ArrayList<HCISubscrResultStatistics>();

   @Element
   private List<String> techMsgL = new ArrayList<String>();

   /**
    * Unlike the list fields, this stays null until setUserId stores a value.
    */
   @Element
   private String userId;

   public List<HCISubscrResultCon> getConSubscrL()
   {
      return conSubscrL;
   }

   public List<HCISubscrResultId> getIdSubscrL()
   {
      return idSubscrL;
   }

   public List<HCISubscrResultIntvl> getIntvlSubscrL()
   {
      return intvlSubscrL;
   }

   public List<HCISubscrResultJourney> getJnySubscrL()
   {
      return jnySubscrL;
   }

   public HCISubscrResultStatus getResult()
   {
      return result;
   }

   public List<HCISubscrResultRSS> getRssSubscrL()
   {
      return rssSubscrL;
   }

   public List<HCISubscrResultStatistics> getStatSubscrL()
   {
      return statSubscrL;
   }

   public List<String> getTechMsgL()
   {
      return techMsgL;
   }

   public String getUserId()
   {
      return userId;
   }

   /**
    * Stores the argument itself, so later edits to the passed list are visible through
    * getConSubscrL.
    */
   public void setConSubscrL(List<HCISubscrResultCon> conSubscrL)
   {
      this.conSubscrL = conSubscrL;
   }

   public void setIdSubscrL(List<HCISubscrResultId> idSubscrL)
   {
      this.idSubscrL = idSubscrL;
   }

   public void setIntvlSubscrL(List<HCISubscrResultIntvl> intvlSubscrL)
   {
      this.intvlSubscrL = intvlSubscrL;
   }

   public void setJnySubscrL(List<HCISubscrResultJourney> jnySubscrL)
   {
      this.jnySubscrL = jnySubscrL;
   }

   public void setResult(HCISubscrResultStatus result)
   {
      this.result = result;
   }

   public void setRssSubscrL(List<HCISubscrResultRSS> rssSubscrL)
   {
      this.rssSubscrL = rssSubscrL;
   }

   public void setStatSubscrL(List<HCISubscrResultStatistics> statSubscrL)
   {
      this.statSubscrL = statSubscrL;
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
