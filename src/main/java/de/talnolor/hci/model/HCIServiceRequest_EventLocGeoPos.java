/*
 * Holds one request's parameters as @Element fields: a date string, an integer period, and a
 * rectangle and a ring as areas. Each field has its own getter and setter, and no field is checked
 * against another.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

public class HCIServiceRequest_EventLocGeoPos extends HCIServiceRequest {

   @Element
   private String date;

   @Element
   @DefaultValue("-1")
   private Integer period = -1;

   @Element
   private HCIGeoRect rect;

   @Element
   private HCIGeoRing ring;

   /**
    * @return date
    */
   public String getDate() {
      return date;
   }

   /**
    * @return period
    */
   public Integer getPeriod() {
      return period;
   }

   /**
    * @return rect
    */
   public HCIGeoRect getRect() {
      return rect;
   }

   /**
    * @return ring
    */
   public HCIGeoRing getRing() {
      return ring;
   }

   /**
    * @param date
    */
   public void setDate( String date ) {
      this.date = date;
   }

   /**
    * @param period
    */
   public void setPeriod( Integer period ) {
      this.period = period;
   }

   /**
    * @param rect
    */
   public void setRect( HCIGeoRect rect ) {
      this.rect = rect;
   }

   /**
    * @param ring
    */
   public void setRing( HCIGeoRing ring ) {
      this.ring = ring;
   }

}
