/*
 * Holds the fields of a subscription update request as a mutable bean with plain getters and
 * setters. Unlike the status and notification requests, it has a getDetails flag, has no
 * eventHistory field, and gives status a non-null starting value. The constructor sets status to
 * NONE, so a new instance starts with the value its DefaultValue annotation names.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrUpdate extends HCIServiceRequest {
   /**
    * Starts as Boolean.FALSE, matching its DefaultValue annotation.
    */
   @Element
   @DefaultValue("false")
   private Boolean baim = Boolean.FALSE;
   /**
    * Starts as an empty list so channels can be added through getChannels without a null check.
    */
   @Element
   private List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
   @Element
   private HCISubscrCon conSubscr;
   @Element
   private String externalId;
   /**
    * The field initializer already sets FALSE, which matches the annotation, and the constructor
    * assigns the same value again.
    */
   @Element
   @DefaultValue("false")
   private Boolean getDetails = Boolean.FALSE;
   @Element
   private HCISubscrIntvl intvlSubscr;
   @Element
   private HCISubscrJourney jnySubscr;
   @Element
   private String language;
   @Element
   private Integer nPass;
   @Element
   private HCISubscrRSS rssSubscr;
   @Element
   private HCISubscrStatistics statSubscr;
   /**
    * No field initializer, so NONE reaches this field only through the constructor.
    */
   @Element
   @DefaultValue("NONE")
   private HCISubscrStatus status;
   @Element
   private Integer subscrId;
   @Element
   private String userId;

   /**
    * Sets getDetails to FALSE, which the initializer already did, and gives status its starting
    * value, HCISubscrStatus.NONE. Without the second assignment, a new update request would carry
    * a null status, even though its annotation declares NONE.
    */
   public HCIServiceRequest_SubscrUpdate() {
      this.getDetails = Boolean.FALSE;
      this.status = HCISubscrStatus.NONE;
   }

   public Boolean getBaim() {
      return this.baim;
   }

   /**
    * Returns the live list, so changes made through it change this request.
    */
   public List<HCISubscrChannel> getChannels() {
      return this.channels;
   }

   public HCISubscrCon getConSubscr() {
      return this.conSubscr;
   }

   public String getExternalId() {
      return this.externalId;
   }

   public Boolean getGetDetails() {
      return this.getDetails;
   }

   public HCISubscrIntvl getIntvlSubscr() {
      return this.intvlSubscr;
   }

   public HCISubscrJourney getJnySubscr() {
      return this.jnySubscr;
   }

   public String getLanguage() {
      return this.language;
   }

   public Integer getNPass() {
      return this.nPass;
   }

   public HCISubscrRSS getRssSubscr() {
      return this.rssSubscr;
   }

   public HCISubscrStatistics getStatSubscr() {
      return this.statSubscr;
   }

   public HCISubscrStatus getStatus() {
      return this.status;
   }

   public Integer getSubscrId() {
      return this.subscrId;
   }

   public String getUserId() {
      return this.userId;
   }

   public void setBaim(Boolean baim) {
      this.baim = baim;
   }

   /**
    * Replaces the list reference; passing null leaves getChannels returning null.
    */
   public void setChannels(List<HCISubscrChannel> channels) {
      this.channels = channels;
   }

   public void setConSubscr(HCISubscrCon conSubscr) {
      this.conSubscr = conSubscr;
   }

   public void setExternalId(String externalId) {
      this.externalId = externalId;
   }

   public void setGetDetails(Boolean getDetails) {
      this.getDetails = getDetails;
   }

   public void setIntvlSubscr(HCISubscrIntvl intvlSubscr) {
      this.intvlSubscr = intvlSubscr;
   }

   public void setJnySubscr(HCISubscrJourney jnySubscr) {
      this.jnySubscr = jnySubscr;
   }

   public void setLanguage(String language) {
      this.language = language;
   }

   public void setNPass(Integer nPass) {
      this.nPass = nPass;
   }

   public void setRssSubscr(HCISubscrRSS rssSubscr) {
      this.rssSubscr = rssSubscr;
   }

   public void setStatSubscr(HCISubscrStatistics statSubscr) {
      this.statSubscr = statSubscr;
   }

   public void setStatus(HCISubscrStatus status) {
      this.status = status;
   }

   public void setSubscrId(Integer subscrId) {
      this.subscrId = subscrId;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }
}
