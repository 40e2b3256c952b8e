/*
 * Holds the fields for creating a subscription user: two separate channel lists, a details flag, a
 * hysteresis object, a language and pause strings. Each value is stored and returned as given,
 * with no parsing or validation. Both lists and getDetails start with values; the remaining fields
 * are null until set.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrUserCreate extends HCIServiceRequest {
   /**
    * A separate list from channels; both start empty, so either can be filled through its getter
    * straight away.
    */
   @Element
   private List<HCISubscrChannel> availableChannels = new ArrayList<HCISubscrChannel>();
   @Element
   private List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
   /**
    * Starts as Boolean.FALSE, matching its DefaultValue annotation.
    */
   @Element
   @DefaultValue("false")
   private Boolean getDetails = Boolean.FALSE;
   @Element
   private HCISubscrHysteresisCon hysteresis;
   @Element
   private String language;
   /**
    * pauseBegin and pauseEnd are plain Strings that are not parsed or compared, so nothing here
    * checks their format or their order.
    */
   @Element
   private String pauseBegin;
   @Element
   private String pauseEnd;
   @Element
   private String userId;

   public List<HCISubscrChannel> getAvailableChannels() {
      return this.availableChannels;
   }

   public List<HCISubscrChannel> getChannels() {
      return this.channels;
   }

   public Boolean getGetDetails() {
      return this.getDetails;
   }

   public HCISubscrHysteresisCon getHysteresis() {
      return this.hysteresis;
   }

   public String getLanguage() {
      return this.language;
   }

   public String getPauseBegin() {
      return this.pauseBegin;
   }

   public String getPauseEnd() {
      return this.pauseEnd;
   }

   public String getUserId() {
      return this.userId;
   }

   /**
    * Replaces the list reference; the getter then returns exactly this object, or null if null was
    * passed.
    */
   public void setAvailableChannels(List<HCISubscrChannel> availableChannels) {
      this.availableChannels = availableChannels;
   }

   public void setChannels(List<HCISubscrChannel> channels) {
      this.channels = channels;
   }

   public void setGetDetails(Boolean getDetails) {
      this.getDetails = getDetails;
   }

   public void setHysteresis(HCISubscrHysteresisCon hysteresis) {
      this.hysteresis = hysteresis;
   }

   public void setLanguage(String language) {
      this.language = language;
   }

   public void setPauseBegin(String pauseBegin) {
      this.pauseBegin = pauseBegin;
   }

   public void setPauseEnd(String pauseEnd) {
      this.pauseEnd = pauseEnd;
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }
}
