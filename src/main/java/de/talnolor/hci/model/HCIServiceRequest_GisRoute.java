/*
 * Holds request parameters as @Element fields: two HCILocation values (depLoc, arrLoc), date, time
 * and gisCtx strings, the gisFltrL filter list, the mode and type enums and five Boolean switches.
 * Five fields start with the value named by their @DefaultValue: frwd and getEco false,
 * getTrafficMsg true, and mode and type U. getDescription and getPolyline have neither an
 * initializer nor a default, so they start null. The gisFltrL list starts empty and is shared by
 * reference through its getter and setter.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_GisRoute extends HCIServiceRequest {

   @Element
   private HCILocation arrLoc;

   @Element
   private String date;

   @Element
   private HCILocation depLoc;

   @Element
   @DefaultValue("false")
   private Boolean frwd = false;

   @Element
   private Boolean getDescription;

   @Element
   @DefaultValue("false")
   private Boolean getEco = false;

   @Element
   private Boolean getPolyline;

   @Element
   @DefaultValue("true")
   private Boolean getTrafficMsg = true;

   @Element
   private String gisCtx;

   @Element
   private List<HCIGisFilter> gisFltrL = new ArrayList<HCIGisFilter>();

   @Element
   @DefaultValue("U")
   private HCIGisRouteMode mode = HCIGisRouteMode.U;

   @Element
   private String time;

   @Element
   @DefaultValue("U")
   private HCIGisType type = HCIGisType.U;

   /**
    * @return arrLoc
    */
   public HCILocation getArrLoc() {
      return arrLoc;
   }

   /**
    * @return date
    */
   public String getDate() {
      return date;
   }

   /**
    * @return depLoc
    */
   public HCILocation getDepLoc() {
      return depLoc;
   }

   /**
    * @return frwd
    */
   public Boolean getFrwd() {
      return frwd;
   }

   /**
    * @return getDescription
    */
   public Boolean getGetDescription() {
      return getDescription;
   }

   /**
    * @return getEco
    */
   public Boolean getGetEco() {
      return getEco;
   }

   /**
    * @return getPolyline
    */
   public Boolean getGetPolyline() {
      return getPolyline;
   }

   /**
    * @return getTrafficMsg
    */
   public Boolean getGetTrafficMsg() {
      return getTrafficMsg;
   }

   /**
    * @return gisCtx
    */
   public String getGisCtx() {
      return gisCtx;
   }

   /**
    * @return gisFltrL
    */
   public List<HCIGisFilter> getGisFltrL() {
      return gisFltrL;
   }

   /**
    * @return mode
    */
   public HCIGisRouteMode getMode() {
      return mode;
   }

   /**
    * @return time
    */
   public String getTime() {
      return time;
   }

   /**
    * @return type
    */
   public HCIGisType getType() {
      return type;
   }

   /**
    * @param arrLoc
    */
   public void setArrLoc( HCILocation arrLoc ) {
      this.arrLoc = arrLoc;
   }

   /**
    * @param date
    */
   public void setDate( String date ) {
      this.date = date;
   }

   /**
    * @param depLoc
    */
   public void setDepLoc( HCILocation depLoc ) {
      this.depLoc = depLoc;
   }

   /**
    * @param frwd
    */
   public void setFrwd( Boolean frwd ) {
      this.frwd = frwd;
   }

   /**
    * @param getDescription
    */
   public void setGetDescription( Boolean getDescription ) {
      this.getDescription = getDescription;
   }

   /**
    * @param getEco
    */
   public void setGetEco( Boolean getEco ) {
      this.getEco = getEco;
   }

   /**
    * @param getPolyline
    */
   public void setGetPolyline( Boolean getPolyline ) {
      this.getPolyline = getPolyline;
   }

   /**
    * @param getTrafficMsg
    */
   public void setGetTrafficMsg( Boolean getTrafficMsg ) {
      this.getTrafficMsg = getTrafficMsg;
   }

   /**
    * @param gisCtx
    */
   public void setGisCtx( String gisCtx ) {
      this.gisCtx = gisCtx;
   }

   /**
    * @param gisFltrL
    */
   public void setGisFltrL( List<HCIGisFilter> gisFltrL ) {
      // Stores the caller's list itself, so later changes to that list show through this request;
      // null replaces the initial empty list.
      this.gisFltrL = gisFltrL;
   }

   /**
    * @param mode
    */
   public void setMode( HCIGisRouteMode mode ) {
      this.mode = mode;
   }

   /**
    * @param time
    */
   public void setTime( String time ) {
      this.time = time;
   }

   /**
    * @param type
    */
   public void setType( HCIGisType type ) {
      this.type = type;
   }

}
