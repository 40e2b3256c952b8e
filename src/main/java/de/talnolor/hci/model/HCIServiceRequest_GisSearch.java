/*
 * Holds request parameters as @Element fields: date and time strings, the refLoc HCILocation, a
 * list of HCIRoutingPreselection entries, a strategy and a snapCoordinates flag. Getters and
 * setters store and return the values unchanged, with no checks between fields.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_GisSearch extends HCIServiceRequest {

   @Element
   private String date;

   @Element
   private List<HCIRoutingPreselection> preselectionL = new ArrayList<HCIRoutingPreselection>();

   @Element
   private HCILocation refLoc;

   @Element
   @DefaultValue("true")
   private Boolean snapCoordinates = true;

   @Element
   private HCILocPreselectionStrategy strategy;

   @Element
   private String time;

   /**
    * @return date
    */
   public String getDate() {
      return date;
   }

   /**
    * @return preselectionL
    */
   public List<HCIRoutingPreselection> getPreselectionL() {
      return preselectionL;
   }

   /**
    * @return refLoc
    */
   public HCILocation getRefLoc() {
      return refLoc;
   }

   /**
    * @return snapCoordinates
    */
   public Boolean getSnapCoordinates() {
      return snapCoordinates;
   }

   /**
    * @return strategy
    */
   public HCILocPreselectionStrategy getStrategy() {
      return strategy;
   }

   /**
    * @return time
    */
   public String getTime() {
      return time;
   }

   /**
    * @param date
    */
   public void setDate( String date ) {
      this.date = date;
   }

   /**
    * @param preselectionL
    */
   public void setPreselectionL( List<HCIRoutingPreselection> preselectionL ) {
      this.preselectionL = preselectionL;
   }

   /**
    * @param refLoc
    */
   public void setRefLoc( HCILocation refLoc ) {
      this.refLoc = refLoc;
   }

   /**
    * @param snapCoordinates
    */
   public void setSnapCoordinates( Boolean snapCoordinates ) {
      this.snapCoordinates = snapCoordinates;
   }

   /**
    * @param strategy
    */
   public void setStrategy( HCILocPreselectionStrategy strategy ) {
      this.strategy = strategy;
   }

   /**
    * @param time
    */
   public void setTime( String time ) {
      this.time = time;
   }

}
