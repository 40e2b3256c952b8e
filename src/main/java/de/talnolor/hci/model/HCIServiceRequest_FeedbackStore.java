/*
 * Wraps a single HCIFeedback as the request's only @Element, stored and returned by reference
 * through its getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceRequest_FeedbackStore extends HCIServiceRequest {

   @Element
   private HCIFeedback feedback;

   /**
    * @return feedback
    */
   public HCIFeedback getFeedback() {
      return feedback;
   }

   /**
    * @param feedback
    */
   public void setFeedback( HCIFeedback feedback ) {
      this.feedback = feedback;
   }

}
