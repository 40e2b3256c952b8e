/*
 * Holds request parameters as @Element fields: date, time, endDate and endTime strings, an input
 * string, the getPolyLine and getTrains flags and a polyLineRes integer. The four date and time
 * fields each carry the same two @Extensions tags. The flags and polyLineRes carry @DefaultValue
 * annotations that their initializers repeat.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Extensions;
import haf.Element;

public class HCIServiceRequest_HimDetails extends HCIServiceRequest {

   @Element
   @Extensions( { "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2" } )
   private String date;

   @Element
   @Extensions( { "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2" } )
   private String endDate;

   @Element
   @Extensions( { "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2" } )
   private String endTime;

   @Element
   @DefaultValue("false")
   private Boolean getPolyLine = false;

   @Element
   @DefaultValue("false")
   private Boolean getTrains = false;

   @Element
   private String input;

   @Element
   @DefaultValue("0")
   private Integer polyLineRes = 0;

   @Element
   @Extensions( { "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2" } )
   private String time;

   /**
    * @return date
    */
   public String getDate() {
      return date;
   }

   /**
    * @return endDate
    */
   public String getEndDate() {
      return endDate;
   }

   /**
    * @return endTime
    */
   public String getEndTime() {
      return endTime;
   }

   /**
    * @return getPolyLine
    */
   public Boolean getGetPolyLine() {
      return getPolyLine;
   }

   /**
    * @return getTrains
    */
   public Boolean getGetTrains() {
      return getTrains;
   }

   /**
    * @return input
    */
   public String getInput() {
      return input;
   }

   /**
    * @return polyLineRes
    */
   public Integer getPolyLineRes() {
      return polyLineRes;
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
    * @param endDate
    */
   public void setEndDate( String endDate ) {
      this.endDate = endDate;
   }

   /**
    * @param endTime
    */
   public void setEndTime( String endTime ) {
      this.endTime = endTime;
   }

   /**
    * @param getPolyLine
    */
   public void setGetPolyLine( Boolean getPolyLine ) {
      this.getPolyLine = getPolyLine;
   }

   /**
    * @param getTrains
    */
   public void setGetTrains( Boolean getTrains ) {
      this.getTrains = getTrains;
   }

   /**
    * @param input
    */
   public void setInput( String input ) {
      this.input = input;
   }

   /**
    * @param polyLineRes
    */
   public void setPolyLineRes( Integer polyLineRes ) {
      this.polyLineRes = polyLineRes;
   }

   /**
    * @param time
    */
   public void setTime( String time ) {
      this.time = time;
   }

}
