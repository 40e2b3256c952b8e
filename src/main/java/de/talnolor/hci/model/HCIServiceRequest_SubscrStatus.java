/*
 * Holds the fields of a subscription status request as a mutable bean, with the same element
 * fields as the notification request in this package. Every accessor reads or replaces its field
 * directly, with no validation or copying. Only baim and channels start with values; every other
 * field is null until its setter runs.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrStatus extends HCIServiceRequest {
   /**
    * Initialized to Boolean.FALSE so the object agrees with the DefaultValue annotation before any
    * setter is called.
    */
   @Element
   @DefaultValue("false")
   private Boolean baim = Boolean.FALSE;
   /**
    * An empty list from the start, so callers can append channels through the getter without a
    * null check.
    */
   @Element
   private List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
   @Element
   private HCISubscrCon conSubscr;
   @Element
   private HCISubscrEventHistory eventHistory;
   @Element
   private String externalId;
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
    * This field has no initializer and no DefaultValue, so it is null until setStatus is called.
    */
   @Element
   private HCISubscrStatus status;
   @Element
   private Integer subscrId;
   @Element
   private String userId;

   public Boolean getBaim() {
      return this.baim;
   }

   /**
    * Hands out the live list, not a copy, so edits through it show up in this request.
    */
   public List<HCISubscrChannel> getChannels() {
      return this.channels;
   }

   public HCISubscrCon getConSubscr() {
      return this.conSubscr;
   }

   public HCISubscrEventHistory getEventHistory() {
      return this.eventHistory;
   }

   public String getExternalId() {
      return this.externalId;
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
    * Stores the given reference as is; a null argument leaves the request with no channel list at
    * all.
    */
   public void setChannels(List<HCISubscrChannel> channels) {
      this.channels = channels;
   }

   public void setConSubscr(HCISubscrCon conSubscr) {
      this.conSubscr = conSubscr;
   }

   public void setEventHistory(HCISubscrEventHistory eventHistory) {
      this.eventHistory = eventHistory;
   }

   public void setExternalId(String externalId) {
      this.externalId = externalId;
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
