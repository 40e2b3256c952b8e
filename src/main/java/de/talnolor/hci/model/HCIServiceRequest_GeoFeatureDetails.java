/*
 * Carries an id string and an integer zoom as @Element fields; neither has an initializer or
 * default, so both start null until their setters are called.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceRequest_GeoFeatureDetails extends HCIServiceRequest {

   @Element
   private String id;

   @Element
   private Integer zoom;

   /**
    * @return id
    */
   public String getId() {
      return id;
   }

   /**
    * @return zoom
    */
   public Integer getZoom() {
      return zoom;
   }

   /**
    * @param id
    */
   public void setId( String id ) {
      this.id = id;
   }

   /**
    * @param zoom
    */
   public void setZoom( Integer zoom ) {
      this.zoom = zoom;
   }

}
