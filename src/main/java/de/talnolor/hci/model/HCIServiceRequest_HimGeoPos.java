/*
 * Holds request parameters as @Element fields: dateB, dateE, timeB and timeE strings, a rectangle
 * area, a himFltrL filter list, the integers dur, maxNum, polyLineRes and prio, and the
 * getPolyLine and onlyHimId flags. Every field except the four strings, rect and the list starts
 * at the value its @DefaultValue names, so a new request already holds those defaults. Getters and
 * setters store and return values unchanged.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_HimGeoPos extends HCIServiceRequest {

   @Element
   private String dateB;

   @Element
   private String dateE;

   @Element
   @DefaultValue("-1")
   private Integer dur = -1;

   @Element
   @DefaultValue("false")
   private Boolean getPolyLine = false;

   @Element
   private List<HCIHimFilter> himFltrL = new ArrayList<HCIHimFilter>();

   @Element
   @DefaultValue("100")
   private Integer maxNum = 100;

   @Element
   @DefaultValue("false")
   private Boolean onlyHimId = false;

   @Element
   @DefaultValue("0")
   private Integer polyLineRes = 0;

   @Element
   @DefaultValue("100")
   private Integer prio = 100;

   @Element
   private HCIGeoRect rect;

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
    * @return dur
    */
   public Integer getDur() {
      return dur;
   }

   /**
    * @return getPolyLine
    */
   public Boolean getGetPolyLine() {
      return getPolyLine;
   }

   /**
    * @return himFltrL
    */
   public List<HCIHimFilter> getHimFltrL() {
      return himFltrL;
   }

   /**
    * @return maxNum
    */
   public Integer getMaxNum() {
      return maxNum;
   }

   /**
    * @return onlyHimId
    */
   public Boolean getOnlyHimId() {
      return onlyHimId;
   }

   /**
    * @return polyLineRes
    */
   public Integer getPolyLineRes() {
      return polyLineRes;
   }

   /**
    * @return prio
    */
   public Integer getPrio() {
      return prio;
   }

   /**
    * @return rect
    */
   public HCIGeoRect getRect() {
      return rect;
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
    * @param dur
    */
   public void setDur( Integer dur ) {
      this.dur = dur;
   }

   /**
    * @param getPolyLine
    */
   public void setGetPolyLine( Boolean getPolyLine ) {
      this.getPolyLine = getPolyLine;
   }

   /**
    * @param himFltrL
    */
   public void setHimFltrL( List<HCIHimFilter> himFltrL ) {
      this.himFltrL = himFltrL;
   }

   /**
    * @param maxNum
    */
   public void setMaxNum( Integer maxNum ) {
      this.maxNum = maxNum;
   }

   /**
    * @param onlyHimId
    */
   public void setOnlyHimId( Boolean onlyHimId ) {
      this.onlyHimId = onlyHimId;
   }

   /**
    * @param polyLineRes
    */
   public void setPolyLineRes( Integer polyLineRes ) {
      this.polyLineRes = polyLineRes;
   }

   /**
    * @param prio
    */
   public void setPrio( Integer prio ) {
      this.prio = prio;
   }

   /**
    * @param rect
    */
   public void setRect( HCIGeoRect rect ) {
      this.rect = rect;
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
