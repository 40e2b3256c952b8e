/*
 * Holds the fields of a tariff search as a mutable bean: departure and arrival locations, date and
 * time strings, filter and via lists, and a few flags and keys. Every accessor reads or replaces
 * its field directly with no validation. singleTicket and the two lists start with values; every
 * other field is null until set. Two fields carry an extra Extensions annotation that the others
 * lack.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_TariffSearch extends HCIServiceRequest {
   @Element
   private HCILocation arr;
   @Element
   private HCILocation dep;
   @Element
   private String fareGroup;
   /**
    * One of only two fields marked with Extensions, listing the identifiers RMV.10 and RMV.11;
    * because the field name starts with get, its accessors are named
    * getGetRmvSortKeysForDistributionChannel and setGetRmvSortKeysForDistributionChannel.
    */
   @Element
   @Extensions({"RMV.10", "RMV.11"})
   private String getRmvSortKeysForDistributionChannel;
   @Element
   private String purchaseDate;
   @Element
   @Extensions({"RMV.10", "RMV.11"})
   private HCIRmvTicketData rmvTicketData;
   /**
    * Unlike the other Boolean defaults in this package, this one starts as Boolean.TRUE, matching
    * its DefaultValue of true.
    */
   @Element
   @DefaultValue("true")
   private Boolean singleTicket = Boolean.TRUE;
   /**
    * travelDate, travelTime and purchaseDate are kept as raw Strings; nothing here parses them or
    * checks that they are consistent.
    */
   @Element
   private String travelDate;
   @Element
   private String travelTime;
   @Element
   private String trfCtx;
   /**
    * trfFilterL and viaL both start as empty lists, so filters and vias can be appended through
    * the getters without null checks.
    */
   @Element
   private List<HCITariffFilter> trfFilterL = new ArrayList<HCITariffFilter>();
   @Element
   private List<HCITariffVia> viaL = new ArrayList<HCITariffVia>();

   public HCILocation getArr() {
      return this.arr;
   }

   public HCILocation getDep() {
      return this.dep;
   }

   public String getFareGroup() {
      return this.fareGroup;
   }

   public String getGetRmvSortKeysForDistributionChannel() {
      return this.getRmvSortKeysForDistributionChannel;
   }

   public String getPurchaseDate() {
      return this.purchaseDate;
   }

   public HCIRmvTicketData getRmvTicketData() {
      return this.rmvTicketData;
   }

   public Boolean getSingleTicket() {
      return this.singleTicket;
   }

   public String getTravelDate() {
      return this.travelDate;
   }

   public String getTravelTime() {
      return this.travelTime;
   }

   public String getTrfCtx() {
      return this.trfCtx;
   }

   public List<HCITariffFilter> getTrfFilterL() {
      return this.trfFilterL;
   }

   /**
    * Returns the stored list itself, not a copy.
    */
   public List<HCITariffVia> getViaL() {
      return this.viaL;
   }

   public void setArr(HCILocation arr) {
      this.arr = arr;
   }

   public void setDep(HCILocation dep) {
      this.dep = dep;
   }

   public void setFareGroup(String fareGroup) {
      this.fareGroup = fareGroup;
   }

   public void setGetRmvSortKeysForDistributionChannel(String getRmvSortKeysForDistributionChannel) {
      this.getRmvSortKeysForDistributionChannel = getRmvSortKeysForDistributionChannel;
   }

   public void setPurchaseDate(String purchaseDate) {
      this.purchaseDate = purchaseDate;
   }

   public void setRmvTicketData(HCIRmvTicketData rmvTicketData) {
      this.rmvTicketData = rmvTicketData;
   }

   public void setSingleTicket(Boolean singleTicket) {
      this.singleTicket = singleTicket;
   }

   public void setTravelDate(String travelDate) {
      this.travelDate = travelDate;
   }

   public void setTravelTime(String travelTime) {
      this.travelTime = travelTime;
   }

   public void setTrfCtx(String trfCtx) {
      this.trfCtx = trfCtx;
   }

   /**
    * Replaces the whole filter list; passing null removes the initial empty list.
    */
   public void setTrfFilterL(List<HCITariffFilter> trfFilterL) {
      this.trfFilterL = trfFilterL;
   }

   public void setViaL(List<HCITariffVia> viaL) {
      this.viaL = viaL;
   }
}
