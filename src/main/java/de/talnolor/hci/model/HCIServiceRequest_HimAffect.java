/*
 * Holds request parameters as @Element fields: four date and time strings (dateB, dateE, timeB,
 * timeE), a himId, two lists (dirLocL of HCILocation, jnyFltrL of HCIJourneyFilter) and three
 * integer limits. Each field is stored and returned through its own setter and getter without
 * checks. No method relates one field to another.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_HimAffect extends HCIServiceRequest {

   @Element
   private String dateB;

   @Element
   private String dateE;

   @Element
   private List<HCILocation> dirLocL = new ArrayList<HCILocation>();

   @Element
   private String himId;

   @Element
   private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

   @Element
   @DefaultValue("1000")
   private Integer maxChg = 1000;

   @Element
   private Integer maxDist;

   @Element
   private Integer maxDur;

   @Element
   private String timeB;

   @Element
   private String timeE;

   /**
    * @return dateB
    */
   public String getDateB() {
      return dateB;
   }

   /**
    * @return dateE
    */
   public String getDateE() {
      return dateE;
   }

   /**
    * @return dirLocL
    */
   public List<HCILocation> getDirLocL() {
      return dirLocL;
   }

   /**
    * @return himId
    */
   public String getHimId() {
      return himId;
   }

   /**
    * @return jnyFltrL
    */
   public List<HCIJourneyFilter> getJnyFltrL() {
      return jnyFltrL;
   }

   /**
    * @return maxChg
    */
   public Integer getMaxChg() {
      return maxChg;
   }

   /**
    * @return maxDist
    */
   public Integer getMaxDist() {
      return maxDist;
   }

   /**
    * @return maxDur
    */
   public Integer getMaxDur() {
      return maxDur;
   }

   /**
    * @return timeB
    */
   public String getTimeB() {
      return timeB;
   }

   /**
    * @return timeE
    */
   public String getTimeE() {
      return timeE;
   }

   /**
    * @param dateB
    */
   public void setDateB( String dateB ) {
      this.dateB = dateB;
   }

   /**
    * @param dateE
    */
   public void setDateE( String dateE ) {
      this.dateE = dateE;
   }

   /**
    * @param dirLocL
    */
   public void setDirLocL( List<HCILocation> dirLocL ) {
      // Keeps the caller's list reference; passing null leaves getDirLocL returning null instead
      // of an empty list.
      this.dirLocL = dirLocL;
   }

   /**
    * @param himId
    */
   public void setHimId( String himId ) {
      this.himId = himId;
   }

   /**
    * @param jnyFltrL
    */
   public void setJnyFltrL( List<HCIJourneyFilter> jnyFltrL ) {
      this.jnyFltrL = jnyFltrL;
   }

   /**
    * @param maxChg
    */
   public void setMaxChg( Integer maxChg ) {
      // Accepts any Integer, including null or a negative value, with no range check.
      this.maxChg = maxChg;
   }

   /**
    * @param maxDist
    */
   public void setMaxDist( Integer maxDist ) {
      this.maxDist = maxDist;
   }

   /**
    * @param maxDur
    */
   public void setMaxDur( Integer maxDur ) {
      this.maxDur = maxDur;
   }

   /**
    * @param timeB
    */
   public void setTimeB( String timeB ) {
      this.timeB = timeB;
   }

   /**
    * @param timeE
    */
   public void setTimeE( String timeE ) {
      this.timeE = timeE;
   }

}
