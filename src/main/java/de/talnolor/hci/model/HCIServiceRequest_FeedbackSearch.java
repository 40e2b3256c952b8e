/*
 * Carries one request's parameters as @Element fields: date and time strings, uId and rcvUId
 * strings, a receiver role, a text, a rectangle and two filter lists. Each field has one getter
 * and one setter that store or return the value as is, with no validation. The two lists start
 * empty and are shared by reference, so callers may fill them through the getter or swap them
 * through the setter.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_FeedbackSearch extends HCIServiceRequest {

   @Element
   private String date;

   /**
    * Starts as an empty ArrayList, and getJnyFltrL returns this same list, so adding to the result
    * changes the request. setJnyFltrL replaces the reference rather than copying entries.
    */
   @Element
   private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

   @Element
   private List<HCILocationFilter> locFltrL = new ArrayList<HCILocationFilter>();

   @Element
   @DefaultValue("-1")
   private Integer period = -1;

   @Element
   @DefaultValue("U")
   private HCIUserRole rcvRole = HCIUserRole.U;

   @Element
   private String rcvUId;

   @Element
   private HCIGeoRect rect;

   @Element
   private String text;

   @Element
   private String time;

   @Element
   private String uId;

   /**
    * @return date
    */
   public String getDate() {
      return date;
   }

   /**
    * @return jnyFltrL
    */
   public List<HCIJourneyFilter> getJnyFltrL() {
      return jnyFltrL;
   }

   /**
    * @return locFltrL
    */
   public List<HCILocationFilter> getLocFltrL() {
      return locFltrL;
   }

   /**
    * @return period
    */
   public Integer getPeriod() {
      return period;
   }

   /**
    * @return rcvRole
    */
   public HCIUserRole getRcvRole() {
      return rcvRole;
   }

   /**
    * @return rcvUId
    */
   public String getRcvUId() {
      return rcvUId;
   }

   /**
    * @return rect
    */
   public HCIGeoRect getRect() {
      return rect;
   }

   /**
    * @return text
    */
   public String getText() {
      return text;
   }

   /**
    * @return time
    */
   public String getTime() {
      return time;
   }

   /**
    * @return uId
    */
   public String getUId() {
      return uId;
   }

   /**
    * @param date
    */
   public void setDate( String date ) {
      this.date = date;
   }

   /**
    * @param jnyFltrL
    */
   public void setJnyFltrL( List<HCIJourneyFilter> jnyFltrL ) {
      this.jnyFltrL = jnyFltrL;
   }

   /**
    * @param locFltrL
    */
   public void setLocFltrL( List<HCILocationFilter> locFltrL ) {
      // Passing null replaces the initial empty list with null, so later callers of getLocFltrL
      // must handle null.
      this.locFltrL = locFltrL;
   }

   /**
    * @param period
    */
   public void setPeriod( Integer period ) {
      this.period = period;
   }

   /**
    * @param rcvRole
    */
   public void setRcvRole( HCIUserRole rcvRole ) {
      this.rcvRole = rcvRole;
   }

   /**
    * @param rcvUId
    */
   public void setRcvUId( String rcvUId ) {
      this.rcvUId = rcvUId;
   }

   /**
    * @param rect
    */
   public void setRect( HCIGeoRect rect ) {
      this.rect = rect;
   }

   /**
    * @param text
    */
   public void setText( String text ) {
      this.text = text;
   }

   /**
    * @param time
    */
   public void setTime( String time ) {
      this.time = time;
   }

   /**
    * @param uId
    */
   public void setUId( String uId ) {
      this.uId = uId;
   }

}
